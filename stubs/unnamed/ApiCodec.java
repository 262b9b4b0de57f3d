// Stand-in for the message codec of the Flutter engine's generated APIs. Messages stay objects in
// process, so the codec passes them as they are.
package unnamed;

public class ApiCodec {
    public static final ApiCodec INSTANCE = new ApiCodec();

    public Object encode(Object message) {
        return message;
    }
}
