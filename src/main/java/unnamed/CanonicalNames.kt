package unnamed

object CanonicalNames {
    /**
     * Initialization throws if either class has no canonical name.
     */
    // The same two names as CoroutineDebugUtils looks up: the continuation base class and the
    // stack-trace recovery class.
    @JvmField val firstClassName: String = ContinuationBase::class.java.canonicalName as String
    @JvmField val secondClassName: String = CoroutineDebugUtils::class.java.canonicalName as String
}
