/*
 * Contract pairing a resolve step, taking a transform and a continuation, with data access.
 */
package unnamed;

public interface DataResolver {
    Object resolve(DataTransform lambda, DataContinuation delegate);

    DataFlow getData();
}
