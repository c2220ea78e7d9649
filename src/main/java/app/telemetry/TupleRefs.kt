/*
 * Exposes Triple and Pair constructors as singleton function objects that can be passed where a
 * function value is expected.
 */
package app.telemetry

object TupleRefs {
    /**
     * Builds the triple in argument order.
     */
    object TripleCreator : (Any, Any, Any) -> Triple<Any, Any, Any> {
        override fun invoke(first: Any, second: Any, third: Any): Triple<Any, Any, Any> = Triple(first, second, third)
    }

    /**
     * Builds the pair in argument order.
     */
    object PairCreator : (Any, Any) -> Pair<Any, Any> {
        override fun invoke(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)
    }
}
