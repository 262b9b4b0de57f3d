// Stand-in for the Flutter engine's method-call handler of a method channel.
package unnamed;

public interface ru {
    void p(qt call, MethodResult result);
}
