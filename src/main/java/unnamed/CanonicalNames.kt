package unnamed

object CanonicalNames {
    /**
     * Initialization throws if either class has no canonical name.
     */
    @JvmField val firstClassName: String = sj0::class.java.canonicalName as String
    @JvmField val secondClassName: String = hk0::class.java.canonicalName as String
}
