/*
 * Groups static helpers that Java can call through @JvmStatic, along with an abstract map view
 * that newMultimapBuilder wraps. The largest path is applyPatch, which rebuilds output by handing
 * each opcode to copyFromBase or copyFromPatch; both share its 16 KB buffer and its count of
 * output bytes still allowed. Other helpers find the zip end-of-central-directory record, turn
 * collections into arrays, format name/value parameters, check a component graph for duplicates
 * and cycles, await a flow's first value, and parse in-app config JSON. The companion's context is
 * written by setupActionBar and later cast to AppCompatActivity by updateMenuVisibility, so the
 * action bar setup must run first.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import lanmevia.mb32.MainPage
import lanmevia.mb32b.R
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.io.Reader
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.NoSuchElementException

/**
 * Subclasses supply asMap; every other member is a static helper in the companion.
 */
abstract class StreamPatchUtils {

    companion object {
        /**
         * Holds the last activity passed to setupActionBar; updateMenuVisibility casts it to
         * AppCompatActivity, so it must hold such an activity before that call.
         */
        @JvmField
        var context: Context? = null

        /**
         * Zero-length array that toObjectArray returns when a collection is empty or its iterator
         * yields nothing, so those calls allocate no array.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val COMPLETING_ALREADY = StateSymbol("COMPLETING_ALREADY", 0)
        @JvmField
        val COMPLETING_WAITING_CHILDREN = StateSymbol("COMPLETING_WAITING_CHILDREN", 0)
        @JvmField
        val COMPLETING_RETRY = StateSymbol("COMPLETING_RETRY", 0)
        @JvmField
        val TOO_LATE_TO_CANCEL = StateSymbol("TOO_LATE_TO_CANCEL", 0)
        @JvmField
        val SEALED = StateSymbol("SEALED", 0)

        @JvmField
        val FALSE_BOXED = BooleanBox(false)
        @JvmField
        val TRUE_BOXED = BooleanBox(true)

        @JvmField
        val NONE = StateSymbol("NONE", 0)
        @JvmField
        val PENDING = StateSymbol("PENDING", 0)

        /**
         * Writes output into sink from a base source and a patch stream, where l is the most bytes
         * the output may reach. After a 4-byte header and a version byte, each opcode byte picks
         * one copy. 0 ends the patch, 255 to 249 copy a range of the base, and 248 and 247 copy a
         * literal run whose length follows. Any other value is itself the literal length. Example:
         * opcode 250 followed by the ushorts 16 and 8 copies base bytes 16 to 23.
         */
        @JvmStatic
        fun applyPatch(source: PatchSource, stream: InputStream, sink: OutputStream, l: Long) {

            // One 16 KB scratch buffer is shared by every copy call and matches the chunk size
            // both helpers use.
            val buffer = ByteArray(16384)

            // DataInputStream reads multi-byte fields big-endian; the 4 KB buffer serves the many
            // single-byte opcode reads without going to the raw stream each time.
            val stream2 = DataInputStream(
                BufferedInputStream(
                    stream,
                    4096
                )
            )
            // Header and version are checked before any byte is written, so a wrong file fails
            // with ApiException and sink gets nothing.
            val header: Int = stream2.readInt()
            if (-771763713 != header) {
                throw ApiException("Unexpected magic=" + String.format("%x", header))
            }
            val version: Int = stream2.read()
            if (4 != version) {
                throw ApiException("Unexpected version=$version")
            }
            // Counts the output bytes produced so far; i3 below is the part of l still allowed.
            var i2: Long = 0
            try {
                while (true) {
                    val i3 = l - i2
                    var read: Int
                    // No opcode here means the stream ended before the 0 terminator.
                    read = stream2.read()
                    if (read == -1) {
                        throw IOException("Patch file overrun")
                    }
                    if (read == 0) {
                        return
                    }
                    val copyLength: Int
                    // The base-copy opcodes differ only in field widths: 255 uses a long offset
                    // and an int length. 254 to 252 use an int offset with an int, unsigned short
                    // or single-byte length. 251 to 249 use an unsigned short offset with the same
                    // three length widths.
                    if (read == 255) {
                        val j2: Long = stream2.readLong()
                        copyLength = stream2.readInt()
                        copyFromBase(buffer, source, sink, j2, copyLength, i3)
                    } else if (read == 254) {
                        // Int fields are signed, so a value with the top bit set arrives negative,
                        // and copyFromBase rejects it.
                        val copyLength2 = stream2.readInt()
                        copyLength = stream2.readInt()
                        copyFromBase(buffer, source, sink, copyLength2.toLong(), copyLength, i3)
                    } else if (read == 253) {
                        val copyLength2 = stream2.readInt()
                        copyLength = stream2.readUnsignedShort()
                        copyFromBase(buffer, source, sink, copyLength2.toLong(), copyLength, i3)
                    } else if (read == 252) {
                        val copyLength2 = stream2.readInt()
                        copyLength = stream2.read()
                        // read() returns -1 at end of stream instead of throwing, so the
                        // single-byte length needs its own check; readInt and readUnsignedShort
                        // throw EOFException instead.
                        if (copyLength == -1) {
                            throw IOException("Unexpected end of patch")
                        }
                        copyFromBase(buffer, source, sink, copyLength2.toLong(), copyLength, i3)
                    } else if (read == 251) {
                        val copyLength2 = stream2.readUnsignedShort()
                        copyLength = stream2.readInt()
                        copyFromBase(buffer, source, sink, copyLength2.toLong(), copyLength, i3)
                    } else if (read == 250) {
                        val copyLength2 = stream2.readUnsignedShort()
                        copyLength = stream2.readUnsignedShort()
                        copyFromBase(buffer, source, sink, copyLength2.toLong(), copyLength, i3)
                    } else if (read == 249) {
                        val copyLength2 = stream2.readUnsignedShort()
                        copyLength = stream2.read()
                        if (copyLength == -1) {
                            throw IOException("Unexpected end of patch")
                        }
                        copyFromBase(buffer, source, sink, copyLength2.toLong(), copyLength, i3)
                    } else if (read == 248) {
                        copyLength = stream2.readInt()
                        copyFromPatch(buffer, stream2, sink, copyLength, i3)
                    } else if (read == 247) {
                        copyLength = stream2.readUnsignedShort()
                        copyFromPatch(buffer, stream2, sink, copyLength, i3)
                    } else {
                        // Opcodes 1 to 246 carry their own literal length, so no length field
                        // follows; for example, opcode 5 copies the next five patch bytes.
                        copyLength = read
                        copyFromPatch(buffer, stream2, sink, copyLength, i3)
                    }
                    // Adding the copied length shrinks the next budget; for example, with l = 100
                    // and 90 bytes written, a following copy of 20 fails as an output overrun.
                    i2 += copyLength.toLong()
                }
            } finally {
                // Flushing in finally pushes out whatever was written, even when an opcode fails
                // part way.
                sink.flush()
            }

        }

        /**
         * Copies i bytes starting at offset j of the base source into patchSink through bArr. It
         * refuses a negative length, a negative offset, or a length beyond the remaining budget
         * j2.
         */
        @JvmStatic
        fun copyFromBase(
            bArr: ByteArray,
            source: PatchSource,
            patchSink: OutputStream,
            j: Long,
            i: Int,
            j2: Long
        ) {
            if (i < 0) {
                throw IOException("copyLength negative")
            }
            if (j < 0) {
                throw IOException("inputOffset negative")
            }
            if (i.toLong() > j2) {
                throw IOException("Output length overrun")
            }
            try {
                // The slice covers [j, j + i) of the source and its stream spans the whole slice;
                // use closes that stream even when a read fails.
                val slice = SliceSource(source, j, i.toLong())
                val sliceStream: InputStream = synchronized(slice) {
                    slice.openStream(0L, slice.length())
                }
                sliceStream.use { inputStream ->
                    var i2 = i
                    while (i2 > 0) {
                        val min = Math.min(i2, 16384)
                        var i3 = 0
                        // read may return fewer bytes than asked, so this loops until the chunk of
                        // min bytes is full; -1 before that means the base is shorter than the
                        // requested range.
                        while (i3 < min) {
                            val read = inputStream.read(bArr, i3, min - i3)
                            if (read != -1) {
                                i3 += read
                            } else {
                                throw IOException("truncated input stream")
                            }
                        }
                        patchSink.write(bArr, 0, min)
                        i2 -= min
                    }
                }
            } catch (e: EOFException) {
                // An EOFException from the slice stream is reported as a patch underrun, keeping
                // the original as cause.
                throw IOException("patch underrun", e)
            }
        }

        /**
         * Copies i literal bytes from the patch stream to patchSink in chunks of at most 16384,
         * after the same negative-length and budget checks that copyFromBase makes.
         */
        @JvmStatic
        fun copyFromPatch(
            bArr: ByteArray,
            stream: DataInputStream,
            patchSink: OutputStream,
            i: Int,
            j: Long
        ) {
            if (i < 0) {
                throw IOException("copyLength negative")
            }
            if (i.toLong() > j) {
                throw IOException("Output length overrun")
            }
            var i2 = i
            while (i2 > 0) {
                try {
                    val min = Math.min(i2, 16384)
                    // readFully either fills min bytes or throws EOFException, which becomes a
                    // patch underrun so callers see a single IOException type.
                    stream.readFully(bArr, 0, min)
                    patchSink.write(bArr, 0, min)
                    i2 -= min
                } catch (e: EOFException) {
                    throw IOException("patch underrun")
                }
            }
        }

        /**
         * Throws ClassCastException unless value fits the class behind n. Classes listed in
         * ClassReference.knownClasses are checked by AppUtils2.hasArity with the stored number.
         * Others are checked by isInstance, with a primitive class swapped for its boxed type so
         * that, for example, an Integer passes for int.
         */
        @JvmStatic
        fun castOrThrow(n: KClassHolder, value: Any?) {
            val klass: Class<*> = (n as ClassReference).jClass
            val arity: Int? = ClassReference.knownClasses.get(klass) as Int?
            if (arity != null) {
                if (!AppUtils2.hasArity(arity, value)) {
                    // The message name comes from the class kind: anonymous and local classes give
                    // no name. Arrays use the mapped primitive name plus Array, or kotlin.Array.
                    // Other classes use the mapped name, falling back to the canonical name.
                    throw ClassCastException(
                        StringBuilder("Value cannot be cast to ").append(
                            if (klass.isAnonymousClass() || klass.isLocalClass()) null
                            else if (klass.isArray()) {
                                val componentType: Class<*> = klass.getComponentType()
                                val mapClassName =
                                    if (componentType.isPrimitive()) ContextUtils.mapClassName(
                                        componentType.getName()
                                    ) else null
                                if (mapClassName != null) mapClassName + "Array" else "kotlin.Array"
                            } else ContextUtils.mapClassName(klass.getName()) ?: klass.getCanonicalName()
                        ).toString()
                    )
                }
            } else if (!(if (klass.isPrimitive()) klass.kotlin.javaObjectType else klass).isInstance(value)
            ) {
                // Builds the same message as above, here for values that fail the isInstance
                // check.
                throw ClassCastException(
                    StringBuilder("Value cannot be cast to ").append(
                        if (klass.isAnonymousClass() || klass.isLocalClass()) null
                        else if (klass.isArray()) {
                            val componentType: Class<*> = klass.getComponentType()
                            val mapClassName =
                                if (componentType.isPrimitive()) ContextUtils.mapClassName(
                                    componentType.getName()
                                ) else null
                            if (mapClassName != null) mapClassName + "Array" else "kotlin.Array"
                        } else ContextUtils.mapClassName(klass.getName()) ?: klass.getCanonicalName()
                    ).toString()
                )
            }
        }

        /**
         * Replaces the activity's action bar title with the actionbar layout, using title as its
         * text. A value of -1 for actionbarcolor or actionbartxtsize keeps the layout's own color
         * or size. The size goes to setTextSize(float), which takes sp, and title_to_center is
         * passed as the up-button flag.
         */
        @JvmStatic
        fun setupActionBar(
            mc: FragmentActivity,
            title: String,
            title_to_center: Boolean,
            actionbarcolor: Int,
            actionbartxtsize: Int
        ) {
             // Stored first so that updateMenuVisibility can reach this activity later.
             context = mc

            // Requires an AppCompatActivity whose support action bar exists; the !! throws
            // otherwise.
            var bar = (mc as AppCompatActivity).supportActionBar!!
            bar.setDisplayHomeAsUpEnabled(title_to_center)

            bar.show()
            // The built-in title is hidden so that only the custom view's text shows.
            bar.setDisplayShowTitleEnabled(false)

            var actionBarLayout = LayoutInflater.from(mc).inflate(R.layout.actionbar, null)

            var tvActionbarTitle = actionBarLayout.findViewById<View>(R.id.actionbar_tv_title) as TextView
            tvActionbarTitle.setText(title)
            if (actionbarcolor != -1) {
                tvActionbarTitle.setTextColor(actionbarcolor)
            }
            if (actionbartxtsize != -1) {
                tvActionbarTitle.setTextSize(actionbartxtsize.toFloat())
            }


            bar.setCustomView(actionBarLayout)


            // The view has a parent only after setCustomView attaches it. When that parent is a
            // Toolbar, dropping the start inset next to navigation places the title directly
            // beside the up arrow.
            val parent = actionBarLayout.getParent()
            if (parent is Toolbar) {
                parent.setContentInsetStartWithNavigation(0)
            }

            // Custom display is switched on last, after the view and insets are in place.
            bar.setDisplayShowCustomEnabled(true)


        }

        /**
         * Returns true at the first null element; an empty collection gives false.
         */
        @JvmStatic
        fun containsNull(collection: Collection<*>): Boolean {
            val it: Iterator<*> = collection.iterator()
            while (it.hasNext()) {
                if (it.next() == null) {
                    return true
                }
            }
            return false
        }

        /**
         * Wraps exception so it can travel as an ordinary result value; throwIfFailed turns it
         * back into a throw.
         */
        @JvmStatic
        fun toFailureResult(exception: Throwable): FailureResult {
            return FailureResult(exception)
        }

        /**
         * Checks definitions for a valid provider graph, throwing on problems and returning
         * nothing otherwise. It indexes nodes by provided interface and multi flag, links each
         * injection-0 dependency to every node under its key, then peels off nodes that nothing
         * depends on. If fewer nodes are peeled than there are definitions, a
         * CyclicDependencyException lists the nodes that still have both dependents and
         * dependencies.
         */
        @JvmStatic
        fun resolveComponentGraph(definitions: ArrayList<ComponentDefinition>) {
            val map: HashMap<ComponentKey, HashSet<ComponentNode>> = HashMap(definitions.size)
            for (definition in definitions) {
                val node = ComponentNode(definition)
                for (kClass in definition.providedInterfaces) {
                    // Any type other than 0 marks a multi-binding, which may share a key with
                    // other providers; for a single binding, a second provider under the same key
                    // is rejected.
                    val isMulti = definition.type != 0
                    val key =
                        ComponentKey(kClass, isMulti)
                    if (!map.containsKey(key)) {
                        map[key] = HashSet()
                    }
                    val set = map[key]!!

                    if (!set.isEmpty() && !isMulti) throw IllegalArgumentException(
                        "Multiple components provide $kClass."
                    )
                    set.add(node)
                }
            }
            for (entry in map) {
                val set = entry.value
                for (component in set) {
                    for (dependencyHolder in component.definition.dependencies) {
                        // Only dependencies with injection 0 create edges. The lookup key is multi
                        // when kind is 2, and continue skips a key that no component provides.
                        if (dependencyHolder.injection == 0) {
                            val keyBound2: Boolean = dependencyHolder.kind == 2
                            val matches = map[ComponentKey(
                                dependencyHolder.targetClass,
                                keyBound2
                            )] ?: continue
                            for (bindingNode in matches) {
                                // Edges are recorded both ways: the component notes what it needs,
                                // and the provider notes who needs it, which the peeling below
                                // counts down.
                                component.dependencies.add(bindingNode)
                                bindingNode.dependents.add(component)
                            }
                        }
                    }
                }
            }
            // One component may sit under several keys, so collecting into a set counts each node
            // once.
            val hashSet = HashSet<ComponentNode>()
            for (set in map.values) {
                hashSet.addAll(set)
            }
            val hashSet2 = HashSet<ComponentNode>()
            for (node in hashSet) {
                if (node.dependents.isEmpty()) {
                    hashSet2.add(node)
                }
            }
            var i = 0
            // Peeling runs as in Kahn's algorithm. For example, with A needing B, A has no
            // dependents and is taken first. That empties B's dependents and queues B, giving i =
            // 2 for two definitions.
            while (!hashSet2.isEmpty()) {
                val next: ComponentNode = hashSet2.iterator().next()
                hashSet2.remove(next)
                i++
                for (node2 in next.dependencies) {
                    node2.dependents.remove(
                        next
                    )
                    if (node2.dependents.isEmpty()) {
                        hashSet2.add(node2)
                    }
                }
            }
            // Members of a cycle keep non-empty dependents, so they are never queued and i falls
            // short.
            if (i != definitions.size) {
                val arrayList = ArrayList<ComponentDefinition>()
                for (node in hashSet) {
                    if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) arrayList.add(
                        node.definition
                    )
                }
                throw CyclicDependencyException(arrayList)
            }
        }

        /**
         * Appends value to parameter, wrapped in double quotes when quoting is requested or the
         * value contains a space, tab or one of the listed separator characters. Every double
         * quote and backslash gets a preceding backslash, even when unquoted; for example, the
         * value a b"c is written as "a b\"c" and abc stays abc.
         */
        @JvmStatic
        fun writeEscapedValue(
            parameter: CharArrayBuffer,
            value: String,
            quoting: Boolean
        ) {
            var quoting = quoting
            // The scan stops at the first separator found, and an empty value is quoted only when
            // the caller asked for quoting.
            if (!quoting) {
                for (i in 0 until value.length) {
                    if (quoting) {
                        break
                    }
                    quoting = " ;,:@()<>\\\"/[]?={}\t".indexOf(value[i]) >= 0
                }
            }
            if (quoting) {
                parameter.append('"')
            }
            for (i in 0 until value.length) {
                val ch = value[i]
                if ("\"\\".indexOf(ch) >= 0) {
                    parameter.append('\\')
                }
                parameter.append(ch)
            }
            if (quoting) {
                parameter.append('"')
            }
        }

        /**
         * Returns a new list holding, in order, the elements of collection that are not equal to
         * element. The input list is left as is, and a null element keeps every entry.
         */
        @JvmStatic
        fun removeAllEqual(element: String?, collection: ArrayList<String>): ArrayList<String>{
            val result = ArrayList<String>()
            for (e in collection){
                if(e != element){
                    result.add(e)
                }
            }
            return result
        }

        /**
         * Collects [flow] until it emits its first value and returns that value; throws
         * [NoSuchElementException] when the flow completes without emitting.
         */
        @JvmStatic
        suspend fun awaitFirst(flow: Flow<Any?>): Any? {
            // The NULL_VALUE sentinel marks that nothing was received, so an emitted null is still
            // returned as a value.
            val result = ResultHolder()
            result.value = Preconditions2.NULL_VALUE
            val collector = FirstValueCollector(result)
            try {
                flow.collect(collector)
            } catch (e: FailureSignal) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            val o = result.value
            if (o === Preconditions2.NULL_VALUE) {
                throw NoSuchElementException("Expected at least one element")
            }
            return o
        }

        /**
         * Appends the name, then =value when the value is not null, with the value escaped and
         * possibly quoted by writeEscapedValue; a null value writes the bare name.
         */
        @JvmStatic
        fun writeNameValuePair(
            parameter: CharArrayBuffer,
            nameValuePair: NameValuePair2,
            quoting: Boolean
        ) {
            Args.notNull(nameValuePair, "Name / value pair")
            val name: String = nameValuePair.name
            val len = name.length
            val value: String? = nameValuePair.value
            // Reserves room for the name, the '=' and two quotes; backslash escapes may still make
            // the buffer grow.
            parameter.ensureCapacity(if (value != null) len + value.length + 3 else len)
            parameter.append(name)
            if (value != null) {
                parameter.append('=')
                writeEscapedValue(parameter, value, quoting)
            }
        }

        @JvmStatic
        fun extractMarketId(url: String): String? {
            if (url.startsWith("market://details?", false)) {
                val fromMarketMainUrl = url.split("id=")
                    .get(1)
                    .substringBefore('&')
                return fromMarketMainUrl
            }
            return null
        }

        /**
         * Builds one of two config shapes from json, reading every key name from string resources
         * of mActivity. The full shape needs seven non-blank strings. If any is missing or blank,
         * it tries the basic shape, which needs a non-blank title and url, and returns null when
         * neither applies.
         */
        @JvmStatic
        fun parseIaaConfig(mActivity: Activity, json: JSONObject): ParsedIaaConfig? {
            val fullScreenImageUrl = json.optString(mActivity.getString(AppStringIds.iaa_image_url))
            // optString gives an empty string for an absent key, and trimming chars up to ' '
            // strips spaces and control characters, so missing, empty and blank values all fail
            // this test.
            if (fullScreenImageUrl.trim { it <= ' ' }.length != 0) {
                val acceptBtnText = json.optString(mActivity.getString(AppStringIds.iaa_acceptBtnText))
                if (acceptBtnText.trim { it <= ' ' }.length != 0) {
                    val acceptBtnTextColor = json.optString(mActivity.getString(AppStringIds.iaa_acceptBtnTextColor))
                    if (acceptBtnTextColor.trim { it <= ' ' }.length != 0) {
                        val acceptBtnBgColor = json.optString(mActivity.getString(AppStringIds.iaa_acceptBtnBgColor))
                        if (acceptBtnBgColor.trim { it <= ' ' }.length != 0) {
                            val cancelBtnTextColor = json.optString(mActivity.getString(AppStringIds.iaa_cancelBtnTextColor))
                            if (cancelBtnTextColor.trim { it <= ' ' }.length != 0) {
                                val cancelBtnBgColor = json.optString(mActivity.getString(AppStringIds.iaa_cancelBtnBgColor))
                                if (cancelBtnBgColor.trim { it <= ' ' }.length != 0) {
                                    val marketUrl = json.optString(mActivity.getString(AppStringIds.iaa_marketUrl))
                                    if (marketUrl.trim { it <= ' ' }.length != 0) {
                                        val acceptBtnTextStyleKey =
                                            mActivity.getString(AppStringIds.iaa_acceptBtnTextStyle)
                                        // has is checked so that an absent style becomes null
                                        // instead of the empty string optString would give.
                                        val acceptBtnTextStyle: String? = if (json.has(acceptBtnTextStyleKey))
                                            json.optString(acceptBtnTextStyleKey)
                                        else null
                                        // Size defaults to 0, minimum display duration to -1 and
                                        // autoRedirect to false when their keys are absent or
                                        // cannot be read as that type.
                                        val acceptBtnTextSize =
                                            json.optInt(mActivity.getString(AppStringIds.iaa_acceptBtnTextSize), 0)
                                        val minDisplayDuration =
                                            json.optInt(mActivity.getString(AppStringIds.iaa_minDisplayDuration), -1)

                                        val autoRedirect =
                                            json.optBoolean(mActivity.getString(AppStringIds.iaa_autoRedirect), false)
                                        // load variant info
                                        val variantInfo = IaaVariantInfo()
                                        // Variant fields are not required; each is empty when its
                                        // key is absent.
                                        variantInfo.name = json.optString(mActivity.getString(AppStringIds.iaa_name))
                                        variantInfo.appFrom = json.optString(mActivity.getString(AppStringIds.iaa_appFrom))
                                        variantInfo.appTo = json.optString(mActivity.getString(AppStringIds.iaa_appTo))
                                        variantInfo.variantName = json.optString(mActivity.getString(
                                            AppStringIds.iaa_variantName
                                        ))
                                        // The seven required strings are passed exactly as read,
                                        // untrimmed.
                                        return  IaaConfigFull(
                                            fullScreenImageUrl, acceptBtnText,
                                            acceptBtnTextColor, acceptBtnBgColor,
                                            cancelBtnTextColor, cancelBtnBgColor,
                                            marketUrl, acceptBtnTextStyle, acceptBtnTextSize, minDisplayDuration,
                                            autoRedirect,
                                            variantInfo
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }


            val title = json.optString(mActivity.getString(AppStringIds.iaa_title))
            if (title.trim { it <= ' ' }.length != 0) {

                // Only url is trimmed before use; title is passed as stored.
                val url = json.optString(mActivity.getString(AppStringIds.iaa_url)).trim { it <= ' ' }
                if (url.length != 0) {
                    val textColorKey = mActivity.getString(AppStringIds.iaa_headerTextColor)
                    // Header colors are null when their keys are absent, as with the accept button
                    // style above.
                    val textColor: String? = if (json.has(textColorKey)) json.optString(textColorKey) else null
                    val bgColorKey = mActivity.getString(AppStringIds.iaa_headerBgColor)
                    val bgColor: String? = if (json.has(bgColorKey)) json.optString(bgColorKey) else null
                    val closeBtnColorKey = mActivity.getString(AppStringIds.iaa_headerCloseBtnColor)
                    val closeBtnColor: String? =
                        if (json.has(closeBtnColorKey)) json.optString(closeBtnColorKey) else null

                    return IaaConfigBasic(
                        url, title, textColor,
                        bgColor, closeBtnColor
                    )
                }
            }
            return null
        }

        /**
         * Reads reader to its end into a string in 8 K-char chunks. read blocks until at least one
         * char arrives or returns -1, so the loop ends only at end of input. The caller keeps
         * ownership of reader, which stays open.
         */
        @JvmStatic
        fun readAllText(reader: Reader): String {
            val writer = StringWriter()
            val bufferArray = CharArray(8*1024)
            var nChars:Int=reader.read(bufferArray)

            while(nChars>=0){
                writer.write(bufferArray,0, nChars)
                nChars=reader.read(bufferArray)
            }
            return writer.toString()
        }

        /**
         * Resets menu items to a baseline, then adjusts them for sActiveCategory; categories not
         * listed keep the baseline. It casts the companion context to AppCompatActivity to drive
         * the progress indicator, so setupActionBar must have run with such an activity. Items 6
         * and 12 are not part of the baseline, so categories that leave them alone keep whatever
         * state they had.
         */
        @JvmStatic
        fun updateMenuVisibility(appContext: Context?, menu: Menu?, sActiveCategory: Int) {
            if (menu == null) return

            val searchItem = menu.findItem(999)
            // Clears focus from item 999's action view and makes it unfocusable; the !! requires
            // that item to have an action view.
            if (searchItem != null) {
                searchItem.actionView!!.clearFocus()
                searchItem.actionView!!.setFocusable(false)
            }

            // Baseline: items 999 and 11 are shown, while 1, 2, 7, 8, 10, 4, 14, 16 and the three
            // reorder-done items are hidden, as is the progress indicator.
            menu.findItem(999).isVisible = true
            menu.findItem(1).isVisible = false
            menu.findItem(2).isVisible = false
            menu.findItem(7).isVisible = false
            menu.findItem(8).isVisible = false
            menu.findItem(10).isVisible = false
            menu.findItem(4).isVisible = false
            menu.findItem(14).isVisible = false
            menu.findItem(16).isVisible = false
            menu.findItem(R.id.menu_id_reorder_done_songs).isVisible = false
            menu.findItem(R.id.menu_id_reorder_done_my_playlists).isVisible = false
            menu.findItem(R.id.menu_id_reorder_done_my_subscriptions).isVisible = false
            menu.findItem(11).isVisible = true

            (context as AppCompatActivity).setSupportProgressBarIndeterminateVisibility(false)


            when (sActiveCategory) {

                // Category 0 needs appContext to be a MainPage. If that page's own item 999 has
                // its action view expanded, the method returns and leaves the baseline in place.
                0 -> {
                    if (appContext != null) {
                        val pageMenu = (appContext as MainPage).optionsMenu
                        if (pageMenu != null) {
                            val pageSearchItem = pageMenu.findItem(999)
                            if (pageSearchItem != null && pageSearchItem.isActionViewExpanded) {
                                return
                            }
                        }
                        menu.findItem(4).isVisible = true
                        menu.findItem(12).isVisible = true
                        menu.findItem(6).isVisible = true
                        menu.findItem(14).isVisible = true
                        menu.findItem(16).isVisible = true
                    }
                }
                7 -> {
                    menu.findItem(6).isVisible = false
                    menu.findItem(12).isVisible = false
                }
                9 -> {
                    menu.findItem(2).isVisible = true
                    menu.findItem(6).isVisible = false
                    menu.findItem(7).isVisible = true
                    menu.findItem(12).isVisible = false
                }
                // Categories 11, 15 and 16 each hide item 999 and show one of the three
                // reorder-done items; 15 and 16 also hide item 4.
                11 -> {
                    menu.findItem(999).isVisible = false
                    menu.findItem(2).isVisible = false
                    menu.findItem(R.id.menu_id_reorder_done_songs).isVisible = true
                }
                // Category 13 is the only case that turns the progress indicator back on after the
                // baseline turned it off.
                13 -> {
                    menu.findItem(999).isVisible = false
                    (context as AppCompatActivity).setSupportProgressBarIndeterminateVisibility(true)
                }
                21 -> {
                    menu.findItem(999).isVisible = false
                }
                4 -> {
                    menu.findItem(2).isVisible = true
                    menu.findItem(6).isVisible = true
                    menu.findItem(12).isVisible = true
                }
                5 -> {
                    menu.findItem(6).isVisible = false
                    menu.findItem(12).isVisible = false
                }
                15 -> {
                    menu.findItem(999).isVisible = false
                    menu.findItem(4).isVisible = false
                    menu.findItem(R.id.menu_id_reorder_done_my_playlists).isVisible = true
                }
                16 -> {
                    menu.findItem(999).isVisible = false
                    menu.findItem(4).isVisible = false
                    menu.findItem(R.id.menu_id_reorder_done_my_subscriptions).isVisible = true
                }
            }
        }

        /**
         * Rethrows the exception held by a FailureResult from toFailureResult; any other value,
         * null included, passes through without effect.
         */
        @JvmStatic
        fun throwIfFailed(result: Any?) {
            if (result is FailureResult) {
                throw result.exception
            }
        }

        /**
         * Copies collection into a new Object array, trusting iteration over size. A collection
         * that yields more or fewer elements than it reported still gets an array of exactly the
         * yielded count.
         */
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                // A non-zero size with an empty iterator falls through and returns EMPTY_ARRAY.
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by half when the collection yields more elements than its size
                            var newSize = (next * 3 + 1) ushr 1
                            // A newSize that is not above next means next * 3 + 1 overflowed Int.
                            // It is then clamped, and OutOfMemoryError is thrown once next already
                            // reaches the clamp. Normal case: next = 2 gives 7 ushr 1 = 3.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When there are fewer elements than size, the array is trimmed to
                            // next; for example, size 3 with one element returns a one-slot array.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        i = next
                    }
                }
            }
            return result
        }

        /**
         * Follows the Collection.toArray(array) contract. It fills array when it is large enough,
         * and otherwise a new array of the same component type sized to the collection, growing or
         * trimming as toObjectArray does.
         */
        @JvmStatic
        fun toTypedArray(
            collection: Collection<*>,
            array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            if (size == 0) {
                // For an empty collection, a null at index 0 marks where the contents end.
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var target: Array<Any?> = if (size <= array.size) array
                    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    while (true) {
                        val next = i + 1
                        target[i] = iterator.next()
                        if (next >= target.size) {
                            if (!iterator.hasNext()) {
                                return target
                            }
                            // grow by half when the collection yields more elements than its size
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            target = Arrays.copyOf(target, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array was filled and has spare room, a null right
                            // after the last element marks the end; next is below target.size in
                            // this branch, so the index is valid.
                            if (target === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(target, next)
                        }
                        i = next
                    }
                }
                // Reached when size was non-zero but the iterator was empty; handled like an empty
                // collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Returns a ValueWrapper's state when it is not null; otherwise, including for a wrapper
         * whose state is null, returns o unchanged.
         */
        @JvmStatic
        fun unwrapValue(o: Any?): Any? {
            return (o as? ValueWrapper)?.state ?: o
        }

        /**
         * Searches the end of [buffer] for the zip "end of central directory" (EOCD) record and
         * returns its contents and its absolute position in the file.
         *
         * @param capacity largest archive comment length to search past
         *
         * @return EOCD record contents and position or `null` if not found.
         */
        @JvmStatic
         fun findCentralDirectory(
            buffer: RandomAccessFile,
            capacity: Int): Pair<ByteBuffer, Long>? {
            val size = buffer.length()
            if (size < 22) {
                return null // Input too short to be a valid ZIP file
            }

            // Reads at most capacity comment bytes plus the 22-byte minimal EOCD record, never
            // more than the file holds; for example, a 1000-byte file with capacity 100 reads 122
            // bytes from offset 878.
            val buf: ByteBuffer = ByteBuffer.allocate(Math.min(capacity.toLong(), size - 22).toInt() + 22)
            buf.order(ByteOrder.LITTLE_ENDIAN)
            val readPosition: Long = size - buf.capacity()

            buffer.seek(readPosition)
            // The heap buffer's backing array is filled directly, so buf's position stays 0 for
            // the absolute gets below.
            buffer.readFully(buf.array(), buf.arrayOffset(), buf.capacity())
            checkLittleEndian(buf)

            // Scan backwards for the EOCD signature whose comment length reaches the end of the buffer
            var eocdIdx = -1
            var searchEnd = buf.capacity()
            if (searchEnd >= 22) {
                searchEnd -= 22
                val maxCommentLength = Math.min(searchEnd, 65535)
                // Each candidate position leaves exactly commentLength bytes after the record. A
                // signature is accepted only when the comment length field at offset 20 matches
                // that distance to the end. In the example above, commentLength 0 checks buffer
                // index 100, which is file offset 978.
                for (commentLength in 0 until maxCommentLength) {
                    val pos = searchEnd - commentLength
                    // getShort is signed, so masking with 0xFFFF reads the length as unsigned.
                    if (buf.getInt(pos) == 101010256 && (buf.getShort(pos + 20).toInt() and 0xFFFF) == commentLength) {
                        eocdIdx = pos
                        break
                    }
                }
            }
            if (eocdIdx == -1) {
                return null // No EOCD record found in the buffer
            }

            (buf as Buffer).position(eocdIdx)
            // The slice starts at the record, so callers read EOCD fields at offsets from 0. Its
            // byte order is set again because a slice does not take over the parent's order.
            val slice = buf.slice()
            slice.order(ByteOrder.LITTLE_ENDIAN)
            // The returned position is absolute in the file: the read start plus the index in the
            // buffer.
            return Pair.create<ByteBuffer, Long>(
                slice, readPosition + eocdIdx
            )
        }



        /**
         * Guards code that decodes little-endian zip fields from buffer.
         */
        @JvmStatic
        fun checkLittleEndian(buffer: ByteBuffer) {
            if (buffer.order() != ByteOrder.LITTLE_ENDIAN) throw IllegalArgumentException("ByteBuffer byte order must be little endian")
        }
    }

    /**
     * Subclasses supply the map view; the type allows null.
     */
    abstract fun asMap(): MutableMap<Any?, Any?>?

    /**
     * Creates a [StringInterner] over this instance, expecting two values per key.
     */
     fun newMultimapBuilder(): StringInterner {
        // The values-per-key check runs before the interner is built, so a rejection throws before
        // this instance is wrapped.
        AdLoader2.checkValuesPerKey(2, "expectedValuesPerKey")
        return StringInterner(this)
    }
}
