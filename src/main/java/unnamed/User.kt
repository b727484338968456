/*
 * Holds a user with three nullable strings. equals and hashCode compare all three, and toStream
 * writes them as one object with fields id, email and name, in that order.
 */
package unnamed

class User(
    val id: String?,
    val email: String?,
    val name: String?
) : Streamable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as User
        if (id != other.id) return false
        if (email != other.email) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a user with all three fields null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toStream(writer: StreamSink) {
        writer.beginObject()
        writer.writeName("id")
        writer.writeString(id)
        writer.writeName("email")
        writer.writeString(email)
        writer.writeName("name")
        writer.writeString(name)
        writer.endObject()
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = UserReader()
    }
}
