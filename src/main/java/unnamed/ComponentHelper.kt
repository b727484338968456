/*
 * Bundles unrelated helpers behind one class whose constructor number, kind, picks the behavior of
 * construct, registerFactories and encode. The helpers are an HTTP header parser and formatter
 * over CharArrayBuffer and ParserCursor, a device registration flow, an Aztec barcode writer, a
 * text-to-codeword encoder driven through EncoderContext, a mapping of java.util.logging levels
 * onto Android's Log, and encoder registration. Registration runs checkRegistration, then
 * fetchInstallReferrer, which suspends until the referrer lookup resumes its continuation, stores
 * the outcome in shared preferences and calls registerDevice, which builds the JSON body and
 * queues a Volley POST. The companion flag registered is shared by every instance, and once it is
 * set registerDevice returns at once. In encode, the default branch feeds values from encodeChar
 * into a buffer that flushEncodedTriple packs three at a time, and finishEncoding closes the run.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedList
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ReportEncoders.*
import unnamed.TransportEncoders.*

open class ComponentHelper(@JvmField val kind: Int) : Logger2(ComponentHelper::class.java), EventLogger,
    InstanceFactory, ValueResolver, ServiceControl, Callback<Any>, SymbolEncoder, Transformer, CoroutineContextKey {

    // Parses a whole header value into elements by calling parseHeader until the cursor reaches
    // its upper bound; each call moves the cursor forward, so the loop ends. An element with an
    // empty name and a null value, as a stray comma in "a, , b" produces, is dropped, so
    // consecutive commas yield no empty entries.
    fun parseHeaders(buffer: CharArrayBuffer, cursor: ParserCursor): Array<HeaderElement> {
        Args.notNull(buffer, "Char array buffer")

        val elements: MutableList<HeaderElement> = ArrayList()
        while (!cursor.atEnd()) {
            val element = parseHeader(buffer, cursor)
            if (!(element.name.isEmpty() && null == element.value)) {
                elements.add(element)
            }
        }
        return elements.toTypedArray()
    }

    // Reads one element: its name=value pair and then, if that pair ended with ';', its parameters
    // up to the next ',' or the end. parseNameValuePair leaves the cursor just past the delimiter
    // it stopped on, so buffer.chars[cursor.pos - 1] is that delimiter. For "text/html; q=0.5, x"
    // the result is name "text/html", value null, params [q=0.5], with the cursor after the comma.
    // params stays null when the element ended with ',' or at the end, and is an empty array when
    // ';' is followed only by whitespace.
    fun parseHeader(buffer: CharArrayBuffer, cursor: ParserCursor): HeaderElement {
        Args.notNull(buffer, "Char array buffer")
        Args.notNull(cursor, "Parser cursor")

        var nvp = parseNameValuePair(buffer, cursor, DELIMITERS)
        var params: Array<NameValuePair2>? = null
        if (!cursor.atEnd()) {
            val ch = buffer.chars[cursor.pos - 1]
            if (ch != ',') {
                // we have parameters
                var pos = cursor.pos
                // Skipping blanks after ';' first lets a parameter list made only of whitespace
                // come out as empty rather than as one nameless pair.
                while (pos < cursor.upperBound && CharChecks.isWhitespace(buffer.chars[pos])) pos++
                cursor.updatePos(pos)

                if (cursor.atEnd()) {
                    params = arrayOf()
                } else {
                    var paramList: MutableList<NameValuePair2>? =
                        ArrayList()
                    do {
                        val param = parseNameValuePair(buffer, cursor, DELIMITERS)
                        paramList!!.add(param)
                        // A parameter ended by ',' also ends the element; the cursor already sits
                        // after that comma, ready for the next parseHeader call.
                        val d = buffer.chars[cursor.pos - 1]
                        if (d == ',') {
                            // Not interested in the remaining parameters
                            break
                        }
                    } while (!cursor.atEnd())
                    params = paramList!!.toTypedArray()
                }
            }
        }
        return HeaderElement(nvp.name, nvp.value, params)
    }

    // Sends one registration request. It sets the shared registered flag before anything else, so
    // later calls from any instance return at once, whatever the outcome of this request. The body
    // comes from buildRegisterBody; the success and error listeners are both given the same
    // RegisterCallback, which wraps ResponseListener(context, 22). The request is only added to
    // the queue from SharedHelper.defaultLimiter, so this method returns before any response
    // arrives.
    suspend fun registerDevice(context: Context, utmFrom: String) {
        if (registered) return
        registered = true

        "Register utmFrom = $utmFrom"

        val callback = ResponseListener(context, 22)
        val prefs = context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
        // retryTime is the number of earlier attempts and is stored one higher before the request
        // goes out: a first call sends 0 and leaves 1.
        val retryTime = prefs.getInt(context.getString(AppStringIds.pref_key_retryTime), 0)
        prefs.edit().putInt(context.getString(AppStringIds.pref_key_retryTime), retryTime + 1).apply()
        val obj: JSONObject = buildRegisterBody(context, retryTime, utmFrom)
        val url =
            "https://register-api.example/prod/client/register"

        val registerCallback = RegisterCallback(callback)

        Objects.toString(obj)
        val request = JsonObjectRequest(
            Request.Method.POST,
            url,
            obj,
            ResponseListener(registerCallback, 18),
            RequestErrorListener(url, registerCallback, context, obj, 3)
        )

        SharedHelper.defaultLimiter.getInstance(context)
            .addToQueue(request)
    }

    // Returns without work once the IsSuccessRegister preference is true; otherwise runs
    // fetchInstallReferrer, which leads on to registerDevice.
    suspend fun checkRegistration(context: Activity) {
        val pref =
            context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
        val flag = pref.getBoolean(context.getString(AppStringIds.pref_key_IsSuccessRegister), false)
        if (flag) return

        fetchInstallReferrer(context)
    }

    // Returns a new list in the registrar's order in which each named component is rebuilt with
    // every field kept except its factory, which becomes CompositeCallback(5, name, original
    // definition); components with a null name pass through unchanged.
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentDefinition> {
        val components: MutableList<ComponentDefinition> = ArrayList()
        for (component in registrar.components as List<ComponentDefinition>) {
            var definition = component

            val name = definition.name
            if (name != null) {
                val factory = CompositeCallback(
                    5,
                    name,
                    definition
                )
                definition = ComponentDefinition(
                    name,
                    definition.providedInterfaces,
                    definition.dependencies,
                    definition.instantiation,
                    definition.type,
                    factory,
                    definition.publishedEvents
                )
            }
            components.add(definition)
        }
        return components
    }

    // Appends the values for one character to sb and returns how many it appended, which callers
    // use to take exactly this character back out. Every appended value lies in 0..39, which the
    // base-40 packing in flushEncodedTriple needs. Examples of single values: ' ' gives 3, '5'
    // (code 53) gives 9, 'A' gives 14 and 'Z' gives 39; all other characters get a prefix of 0, 1
    // or 2 and a second value.
    fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        }
        if (c >= '0' && c <= '9') {
            sb.append((c.code - 44).toChar())
            return 1
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((c.code - 51).toChar())
            return 1
        }
        // Control characters below ' ' get prefix 0 followed by their own code, 0..31.
        if (c < ' ') {
            sb.append('\u0000')
            sb.append(c)
            return 2
        }
        // The three punctuation ranges share prefix 1 with different offsets so each lands in its
        // own span: '!'..'/' map to 0..14, ':'..'@' to 15..21 and '['..'_' to 22..26.
        if (c <= '/') {
            sb.append('\u0001')
            sb.append((c.code - 33).toChar())
            return 2
        }
        if (c <= '@') {
            sb.append('\u0001')
            sb.append((c.code - 43).toChar())
            return 2
        }
        if (c <= '_') {
            sb.append('\u0001')
            sb.append((c.code - 69).toChar())
            return 2
        }
        // Codes 96 through 127, lowercase letters included, map to 0..31 after prefix 2, so 'a'
        // (97) becomes 2, 1.
        if (c <= '\u007f') {
            sb.append('\u0002')
            sb.append((c.code - 96).toChar())
            return 2
        }
        // Codes above 127 get the values 1, 30 and then the encoding of the code minus 128: code
        // 193 yields 1, 30, 14 and a return of 3. Codes of 256 and up recurse more than once.
        sb.append("\u0001\u001e")
        var len = 2
        len += encodeChar((c.code - 128).toChar(), sb)
        return len
    }

    // Closes a run of the default writer in encode. buffer holds values not yet packed; each full
    // triple costs two codewords, so 7 buffered values give unwritten 4 and curByteRest 1. The
    // symbol size is refreshed for qr.sb plus those codewords and available is the room left. Two
    // leftover values are padded with a 0 into a triple; one leftover value with exactly one
    // codeword of room is left behind; no leftover just flushes. Codeword 254 follows in each
    // branch when input remains, and in the last branch also when room remains.
    fun finishEncoding(qr: EncoderContext, buffer: StringBuilder) {
        val unwritten = (buffer.length / 3) * 2
        val curByteRest = buffer.length % 3
        val curCodewordCount = qr.sb.length + unwritten
        qr.updateSymbolInfo(curCodewordCount)
        val available = qr.symbolInfo.dataCapacity - curCodewordCount

        if (curByteRest == 2) {
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                flushEncodedTriple(qr, buffer)
            }
            if (qr.hasMore()) {
                qr.writeChar('\u00fe')
            }
        } else if (available == 1 && curByteRest == 1) {
            while (buffer.length >= 3) {
                flushEncodedTriple(qr, buffer)
            }
            if (qr.hasMore()) {
                qr.writeChar('\u00fe')
            }
            // Stepping back one character makes the character whose lone value stays in buffer be
            // read again by whichever encoder runs next.
            qr.pos--
        } else if (curByteRest == 0) {
            while (buffer.length >= 3) {
                flushEncodedTriple(qr, buffer)
            }
            if (available > 0 || qr.hasMore()) {
                qr.writeChar('\u00fe')
            }
        } else {
            throw IllegalStateException("Unexpected case. Please report!")
        }
        qr.newEncoding = 0
    }

    // Once a UTM string is stored, either a referrer or an earlier failure message, the lookup is
    // skipped and registration goes ahead with utmFrom "app". Otherwise the method suspends until
    // the continuation is resumed, by failInstallReferrer here or through rb1, the SettingsHolder
    // handed to the connection handler. Either outcome is then stored under the UTM key and
    // registerDevice runs with utmFrom "service", so a later call takes the early path.
    suspend fun fetchInstallReferrer(c: Activity) {
        val referrerClient = LEVEL_13

        val pref =
            c.getSharedPreferences(c.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
        if (pref.contains(c.getString(AppStringIds.pref_key_UTM_String))) {
            registerDevice(c, "app")
            return
        }

        // Failures come back as a value rather than a thrown exception: failInstallReferrer
        // resumes with success(failure(...)), so the awaited Result<String> is itself failed and
        // is handled below instead of escaping this method.
        val installReferrerResult = suspendCancellableCoroutine<kotlin.Result<String>> { cont ->
            val rb1 =
                SettingsHolder(cont, 14)
            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(c)
            // Any code other than SUCCESS and SERVICE_UPDATING ends the wait with
            // "no_play_services_" plus the name from this when; a code the when does not list
            // gives just "no_play_services_".
            if (ConnectionResult.SUCCESS != resultCode) {
                val reason = when (resultCode) {
                    ConnectionResult.SUCCESS -> "SUCCESS"
                    ConnectionResult.SERVICE_MISSING -> "SERVICE_MISSING"
                    ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "SERVICE_VERSION_UPDATE_REQUIRED"
                    ConnectionResult.SERVICE_DISABLED -> "SERVICE_DISABLED"
                    ConnectionResult.SERVICE_INVALID -> "SERVICE_INVALID"
                    ConnectionResult.SERVICE_UPDATING -> "SERVICE_UPDATING"
                    else -> ""
                }

                "Google Play Service $reason"
                if (resultCode != ConnectionResult.SERVICE_UPDATING) {
                    failInstallReferrer(cont, "no_play_services_${reason}")
                }
                return@suspendCancellableCoroutine
            }

            // The new scope has its own SupervisorJob and is not a child of the caller's job; the
            // suspended caller waits only on the continuation.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                // The try is inside the coroutine, so a failed start reaches these catches.
                try {
                    // The connection result arrives through AppTaskHandler kind 4, which reads the
                    // referrer (ReferrerFetchTask) or fails rb1 with the response code.
                    val client = InstallReferrerClient.newBuilder(c).build()
                    client.startConnection(AppTaskHandler(rb1, client, c, 4))
                } catch (e1: SecurityException) {
                    e1.message
                    failInstallReferrer(cont, "install_referrer_SecurityException")
                } catch (e1: Exception) {
                    e1.message
                    // The reason names the exception class, e.g.
                    // install_referrer_IllegalStateException.
                    failInstallReferrer(cont, "install_referrer_${e1::class.java.simpleName}")
                }
            }
        }

        // Only one of this block and the next runs, since a Result is either a success or a
        // failure.
        if (installReferrerResult.isSuccess) {
            val referrer = installReferrerResult.getOrThrow()
            c.getSharedPreferences(c.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
                .edit()
                .putString(c.getString(AppStringIds.pref_key_UTM_String), referrer)
                .apply()

            // registerDevice reads only its arguments and the shared companion flag, so calling it
            // on LEVEL_13 gives the same result as on this instance.
            referrerClient.registerDevice(c, "service")
        }

        val error = installReferrerResult.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "Unknown error"
            c.getSharedPreferences(c.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
                .edit()
                .putString(c.getString(AppStringIds.pref_key_UTM_String), message)
                .apply()

            referrerClient.registerDevice(c, "service")
        }
    }

    // Starts from the JSON text of AppInfo.buildPlatformInfo and adds utmFrom, retryTime,
    // installedTime and, only when one is stored, utmString. A JSONException is printed and
    // swallowed, so the body keeps the fields put before the failing one and is still returned.
    suspend fun buildRegisterBody(context: Context, retryTime: Int, utmFrom: String): JSONObject {
        val body = JSONObject(AppInfo.buildPlatformInfo(context))
        val prefs = context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
        val installTime = InstallTimeTracker.readInstallTime(context)
        val utmString = prefs.getString(context.getString(AppStringIds.pref_key_UTM_String), null)
        try {
            body.put("utmFrom", utmFrom)
            body.put("retryTime", retryTime)
            body.put("installedTime", installTime)
            utmString?.let {
                body.put("utmString", it)
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        "Register: requestBody = $body"

        return body
    }

    // Writes "METHOD URI PROTOCOL/major.minor", e.g. "GET /index HTTP/1.1". A given buffer is
    // cleared and reused, otherwise a 64-char one is made; the buffer written is the one returned.
    // requestline must be a BasicRequestLine because its fields are read after a cast. The
    // capacity estimate counts two spaces and four chars for "/major.minor", exact for
    // single-digit versions.
    fun formatRequestLine(
        buffer: CharArrayBuffer?,
        requestline: RequestLine2
    ): CharArrayBuffer {
        var buffer = buffer
        Args.notNull(requestline, "Request line")
        if (buffer != null) {
            buffer.length = 0
        } else {
            buffer = CharArrayBuffer(64)
        }
        val reql = requestline as BasicRequestLine
        val len = reql.method.length + 1 + reql.uri.length + 1 +
                reql.protocolVersion.protocol.length + 4
        buffer.ensureCapacity(len)
        buffer.append(reql.method)
        buffer.append(' ')
        buffer.append(reql.uri)
        buffer.append(' ')
        writeProtocolVersion(buffer, reql.protocolVersion)
        return buffer
    }

    // A Header already holds its formatted text, so its own buffer is returned and the buffer
    // argument is neither cleared nor written. Any other ParameterSet is written as "name: value",
    // or "name: " when the value is null, into the cleared argument or a new 64-char buffer.
    fun formatHeader(
        buffer: CharArrayBuffer?,
        header: ParameterSet
    ): CharArrayBuffer {
        var bf = buffer
        Args.notNull(header, "Header")

        if (header is Header) {
            return header.buffer
        } else {
            if (bf != null) {
                bf.length = 0
            } else {
                bf = CharArrayBuffer(64)
            }
            // name
            val name = header.name
            // value
            val value = header.value
            var len = name.length + 2
            if (value != null) {
                len += value.length
            }
            bf.ensureCapacity(len)
            bf.append(name)
            bf.append(": ")
            if (value != null) {
                bf.append(value)
            }
            return bf
        }
    }

    private fun logErrorQuietly(s: String, e: Exception) {
    }

    private fun logException(s: String, e: Exception) {
    }

    override fun trace(msg: String) {
    }

    override fun transform(container: Request2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun fatal(msg: String) {
    }

    override fun error(
        msg: String,
        throwable: Throwable
    ) {
    }

    override fun exception(
        msg: String?,
        throwable: Exception?
    ) {
    }

    // Makes a new empty map chosen by kind: 27 gives a ConcurrentHashMap, 28 a TreeMap ordered by
    // key, and any other kind a LinkedHashMap that keeps insertion order.
    override fun construct(): Any {
        return when (kind) {
            27 -> ConcurrentHashMap<Any, Any>()
            28 -> TreeMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    override fun warning(
        msg: String,
        throwable: Throwable?
    ) {
    }

    // Level.OFF is filtered here because toAndroidPriority would map its value to ERROR; every
    // other level is printed under tag "EventBus".
    override fun log(
        level: Level,
        msg: String
    ) {
        if (level !== Level.OFF) {
            Log.println(
                toAndroidPriority(level),
                "EventBus",
                msg
            )
        }
    }

    override fun retrieveNetworkAccessState(): String {
        return "unknown"
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {

    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

    }

    override fun debug(msg: String) {
    }

    // Same as log with the stack trace appended after a newline; Log.getStackTraceString returns
    // an empty string for a null throwable, so such a message ends in a bare newline.
    override fun logError(
        level: Level,
        msg: String,
        throwable: Throwable?
    ) {
        if (level !== Level.OFF) {
            Log.println(
                toAndroidPriority(level),
                "EventBus",
                msg + "\n" + Log.getStackTraceString(throwable)
            )
        }
    }

    override fun info(msg: String) {
    }

    override fun registerForNetworkChanges() {

    }

    override fun hasNetworkConnection(): Boolean {
        return true
    }

    // Encodes contents as an Aztec symbol and returns it scaled to at least 200 by 200. Hints may
    // set the charset (default ISO-8859-1), the error correction level ecLevel (default 33) and a
    // layer count, and format must be 1. It keeps a pruned list of candidate token sequences per
    // input byte, picks one, sizes the symbol, adds check words and draws data layers, mode
    // message, bullseye ring and, for full symbols, reference grid lines. Other formats, oversized
    // data and illegal layer counts throw IllegalArgumentException.
    override fun resolve(contents: String, format: Int, hintMap: EnumMap<*, *>): BitMatrix {
        @Suppress("UNCHECKED_CAST")
        val hints = hintMap as Map<EncodeHint, Any?>
        var charset: Charset = StandardCharsets.ISO_8859_1
        if (hints.containsKey(EncodeHint.CHARACTER_SET)) {
            charset = Charset.forName(hints[EncodeHint.CHARACTER_SET]!!.toString())
        }
        val ecLevel = if (hints.containsKey(EncodeHint.ERROR_CORRECTION)) Integer.parseInt(
            hints[EncodeHint.ERROR_CORRECTION]!!.toString()
        ) else 33
        var userLayers = 0
        if (hints.containsKey(EncodeHint.AZTEC_LAYERS)) {
            userLayers = Integer.parseInt(
                hints[EncodeHint.AZTEC_LAYERS]!!.toString()
            )
        }
        if (format != 1) {
            throw IllegalArgumentException(
                "Can only encode AZTEC, but got " + CodecUtils.formatName(format)
            )
        }
        val bytes = contents.toByteArray(charset)
        val encoderHigh = HighLevelEncoder(bytes)
        // Each entry of states is a candidate encoding of the input so far; every step extends
        // each candidate in each allowed way and simplifyStates prunes the list.
        var states: List<SymbolState> = Collections.singletonList(SymbolState.INITIAL_STATE)
        val text = encoderHigh.text
        var index = 0
        while (index < text.size) {
            val nextIndex = index + 1
            val next: Byte = if (nextIndex < text.size) text[nextIndex] else 0

            // two-character sequences that have a single punctuation code
            val pairCode = when (text[index].toInt()) {
                // A pair forms only when the following byte matches, e.g. 44 then 32 gives
                // pairCode 4; at the last byte next is 0, which matches nothing, so no pair
                // reaches past the end.
                13 -> if (next.toInt() == 10) 2 else 0
                44 -> if (next.toInt() == 32) 4 else 0
                46 -> if (next.toInt() == 32) 3 else 0
                58 -> if (next.toInt() == 32) 5 else 0
                else -> 0
            }
            // A pair uses both bytes: index moves to nextIndex here and the shared index++ below
            // steps past the second one. Candidates are the pair code in table 4 by latch, or by
            // shift when not already in table 4; codes 3 and 4 also via table 2 with 16 - pairCode
            // and then 1; and, for a state already in binary shift, both bytes as binary.
            if (pairCode > 0) {
                val tokens = LinkedList<SymbolState>()
                for (state in states) {
                    val stateNoBinary = state.endBinaryShift(index)
                    tokens.add(stateNoBinary.latchAndAppend(4, pairCode))
                    if (state.mode != 4) {
                        tokens.add(stateNoBinary.shiftAndAppend(4, pairCode))
                    }
                    if (pairCode == 3 || pairCode == 4) {
                        tokens.add(
                            stateNoBinary
                                .latchAndAppend(2, 16 - pairCode)
                                .latchAndAppend(2, 1)
                        )
                    }
                    if (state.binaryShiftByteCount > 0) {
                        tokens.add(state.addBinaryShiftChar(index).addBinaryShiftChar(nextIndex))
                    }
                }
                states = HighLevelEncoder.simplifyStates(tokens)
                index = nextIndex
            } else {
                // Each table toLatch whose CHAR_MAP entry is nonzero can hold the byte. A latch is
                // added when the byte is missing from the current table, when toLatch is the
                // current table, or when toLatch is 2; a shift only when the byte is missing and
                // SHIFT_TABLE allows it from the current mode. best is computed once per state by
                // endBinaryShift, so all these candidates leave binary shift first.
                val tokens = LinkedList<SymbolState>()
                for (state in states) {
                    val curChar = text[index].toInt() and 0xFF
                    val charMap = HighLevelEncoder.CHAR_MAP
                    val charInCurrentTable = charMap[state.mode][curChar] > 0
                    var best: SymbolState? = null
                    for (toLatch in 0..4) {
                        val cost = charMap[toLatch][curChar]
                        if (cost > 0) {
                            if (best == null) best = state.endBinaryShift(index)
                            if (!charInCurrentTable || toLatch == state.mode || toLatch == 2) {
                                tokens.add(best!!.latchAndAppend(toLatch, cost))
                            }
                            if (!charInCurrentTable && HighLevelEncoder.SHIFT_TABLE[state.mode][toLatch] >= 0) {
                                tokens.add(best!!.shiftAndAppend(toLatch, cost))
                            }
                        }
                    }
                    // A byte missing from the current table always keeps a binary-shift candidate
                    // too, as does any state already in binary shift.
                    if (state.binaryShiftByteCount > 0 || charMap[state.mode][curChar] == 0) {
                        tokens.add(state.addBinaryShiftChar(index))
                    }
                }
                states = HighLevelEncoder.simplifyStates(tokens)
            }
            index++
        }

        // The chosen state's tokens are linked through previous from last to first, so addFirst
        // restores input order before their bits are appended.
        val minState = Collections.min(states, KindComparator(1))
        val tokenList = LinkedList<Token>()
        var token: Token? = minState.endBinaryShift(text.size).token
        while (token != null) {
            tokenList.addFirst(token)
            token = token.previous
        }
        val bits = BitList()
        for (item in tokenList) {
            item.appendTo(bits, text)
        }

        val dataBits = bits.size
        // eccBits is derived from the data size and ecLevel by CodecUtils.mulDivAdd; the symbol
        // has to hold both.
        val eccBits = CodecUtils.mulDivAdd(dataBits, ecLevel, 100, 11)
        val totalSizeBits = dataBits + eccBits
        val wordSizes = AppUtils.symbolSizes
        var compact = false
        var layers = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: BitList? = null
        // Auto sizing tries i = 0..3 as compact symbols of 1..4 layers, then i = 4..32 as full
        // symbols of i layers, and stops at the first that fits. Capacity is (88 or 112 + 16 *
        // layers) * layers bits, e.g. 104 for one compact layer and 704 for four full ones. Bits
        // are stuffed again only when the word size changes, usable bits are rounded down to whole
        // words, and compact symbols also cap stuffed data at 64 words.
        if (userLayers == 0) {
            var found = false
            for (i in 0..32) {
                compact = i <= 3
                layers = if (compact) i + 1 else i
                totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
                if (totalSizeBits <= totalBitsInLayer) {
                    if (stuffedBits == null || wordSize != wordSizes[layers]) {
                        wordSize = wordSizes[layers]
                        stuffedBits = AppUtils.stuffBits(bits, wordSize)
                    }
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    if ((!compact || stuffedBits!!.size <= (wordSize shl 6)) &&
                        stuffedBits!!.size + eccBits <= usableBitsInLayers
                    ) {
                        found = true
                        break
                    }
                }
            }
            if (!found) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        } else {
            // A negative userLayers asks for a compact symbol of that many layers, a positive one
            // for a full symbol. The caps are 4 and 32 layers, and the capacity checks of auto
            // sizing apply but throw instead of trying a larger size.
            compact = userLayers < 0
            layers = Math.abs(userLayers)
            if (layers > (if (compact) 4 else 32)) {
                throw IllegalArgumentException("Illegal value $userLayers for layers")
            }
            totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
            wordSize = wordSizes[layers]
            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
            stuffedBits = AppUtils.stuffBits(bits, wordSize)
            val stuffedSize = stuffedBits!!.size
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > (wordSize shl 6)) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }

        // messageSizeInWords counts only the stuffed data words; it goes into the mode message,
        // while messageBits spans the whole layer capacity.
        val messageBits = AppUtils.generateCheckWords(stuffedBits!!, totalBitsInLayer, wordSize)
        val messageSizeInWords = stuffedBits.size / wordSize

        // mode message
        val modeMessage = BitList()
        // The mode message stores layers - 1 and data words - 1 in 2 and 6 bits for compact
        // symbols, 5 and 11 bits for full ones, and generateCheckWords extends it with 4-bit words
        // to 28 or 40 bits, the counts placed around the center below.
        val modeBits: BitList
        if (compact) {
            modeMessage.appendBits(layers - 1, 2)
            modeMessage.appendBits(messageSizeInWords - 1, 6)
            modeBits = AppUtils.generateCheckWords(modeMessage, 28, 4)
        } else {
            modeMessage.appendBits(layers - 1, 5)
            modeMessage.appendBits(messageSizeInWords - 1, 11)
            modeBits = AppUtils.generateCheckWords(modeMessage, 40, 4)
        }

        // alignmentMap turns a logical coordinate below baseMatrixSize into a physical one;
        // compact symbols use it unchanged. Full ones leave the center line and every 16th line
        // out from it free for reference grid, adding one physical line per 15 logical ones each
        // side. Example: four full layers give baseMatrixSize 30, half 15, matrixSize 31 and
        // center 15; logical 14 maps to 14 and logical 15 to 16, skipping 15.
        val baseMatrixSize = (if (compact) 11 else 14) + (layers shl 2)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            for (i in 0 until baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            val half = baseMatrixSize / 2
            matrixSize = (half - 1) / 15 * 2 + (baseMatrixSize + 1)
            val origCenter = matrixSize / 2
            for (i in 0 until half) {
                val newOffset = i / 15 + i
                alignmentMap[half - i - 1] = origCenter - newOffset - 1
                alignmentMap[half + i] = newOffset + origCenter + 1
            }
        }

        // data layers
        val matrix = BitMatrix(matrixSize, matrixSize)
        // Layers go from the outside in. Layer i has rowSize columns on each of four sides, two
        // bits per column, so it takes 8 * rowSize bits and rowOffset moves by that much; summed
        // over all layers this equals totalBitsInLayer, e.g. one compact layer has rowSize 13 and
        // 104 bits.
        var rowOffset = 0
        for (i in 0 until layers) {
            val rowSize = ((layers - i) shl 2) + (if (compact) 9 else 12)
            for (j in 0 until rowSize) {
                val columnOffset = j shl 1
                for (k in 0 until 2) {
                    // The four tests fill the four sides from runs starting at offsets 0, 2, 4 and
                    // 6 times rowSize; k picks the bit within the two-module-deep column.
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        val base = i shl 1
                        matrix.set(alignmentMap[base + k], alignmentMap[base + j])
                    }
                    if (messageBits.get((rowSize shl 1) + rowOffset + columnOffset + k)) {
                        val base = i shl 1
                        matrix.set(alignmentMap[base + j], alignmentMap[baseMatrixSize - 1 - base - k])
                    }
                    if (messageBits.get((rowSize shl 2) + rowOffset + columnOffset + k)) {
                        val base = baseMatrixSize - 1 - (i shl 1)
                        matrix.set(alignmentMap[base - k], alignmentMap[base - j])
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val base = i shl 1
                        matrix.set(alignmentMap[baseMatrixSize - 1 - base - j], alignmentMap[base + k])
                    }
                }
            }
            rowOffset += rowSize shl 3
        }

        // mode message around the center
        val center = matrixSize / 2
        // Mode bits sit on a ring at distance 5 (compact, 7 per side) or 7 (full, 10 per side)
        // from the center. In the full layout i / 5 skips the center line, so i = 4 lands at
        // center - 1 and i = 5 at center + 1.
        if (compact) {
            for (i in 0 until 7) {
                val offset = center - 3 + i
                if (modeBits.get(i)) {
                    matrix.set(offset, center - 5)
                }
                if (modeBits.get(i + 7)) {
                    matrix.set(center + 5, offset)
                }
                if (modeBits.get(20 - i)) {
                    matrix.set(offset, center + 5)
                }
                if (modeBits.get(27 - i)) {
                    matrix.set(center - 5, offset)
                }
            }
        } else {
            for (i in 0 until 10) {
                val offset = i / 5 + (center - 5 + i)
                if (modeBits.get(i)) {
                    matrix.set(offset, center - 7)
                }
                if (modeBits.get(i + 10)) {
                    matrix.set(center + 7, offset)
                }
                if (modeBits.get(29 - i)) {
                    matrix.set(offset, center + 7)
                }
                if (modeBits.get(39 - i)) {
                    matrix.set(center - 7, offset)
                }
            }
        }

        // Full symbols also get reference grid lines at center plus and minus 16j, set on every
        // second module starting from the center's parity, while i, stepping by 15, stays below
        // baseMatrixSize / 2 - 1.
        if (compact) {
            AppUtils.plotCircle(matrix, center, 5)
        } else {
            AppUtils.plotCircle(matrix, center, 7)
            var i = 0
            var j = 0
            while (i < baseMatrixSize / 2 - 1) {
                var k = center and 1
                while (k < matrixSize) {
                    val low = center - j
                    matrix.set(low, k)
                    val high = center + j
                    matrix.set(high, k)
                    matrix.set(k, low)
                    matrix.set(k, high)
                    k += 2
                }
                i += 15
                j += 16
            }
        }

        // scale to at least 200 x 200
        val inputWidth = matrix.width
        // Each module becomes a square of the largest whole multiple that fits 200, or 1 for
        // larger symbols, centered with padding: a 31-module symbol gets multiple 6, uses 186 and
        // has padding 7.
        val outputWidth = Math.max(200, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(200, inputHeight)
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        var topPadding = (outputHeight - inputHeight * multiple) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, topPadding, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            topPadding += multiple
        }
        return output
    }

    companion object {
        /**
         * Shared by every instance; registerDevice sets it before queuing its request, and nothing
         * in this class resets it.
         */
        @JvmField
        var registered = false

        @JvmField
        val LEVEL_1 = ComponentHelper(1)

        @JvmField
        val LEVEL_2 = ComponentHelper(2)

        @JvmField
        val LEVEL_3 = ComponentHelper(3)

        /**
         * ';' separates an element's parameters and ',' separates elements; parseHeader tells them
         * apart by the char just before the cursor.
         */
        @JvmField
        val DELIMITERS = charArrayOf(';', ',')

        @JvmField
        val LEVEL_4 = ComponentHelper(4)

        @JvmField
        val LEVEL_5 = ComponentHelper(5)

        @JvmField
        val LEVEL_6 = ComponentHelper(6)

        @JvmField
        val LEVEL_7 = ComponentHelper(7)

        @JvmField
        val LEVEL_8 = ComponentHelper(8)

        @JvmField
        val LEVEL_9 = ComponentHelper(9)

        @JvmField
        val LEVEL_10 = ComponentHelper(10)

        @JvmField
        val LEVEL_11 = ComponentHelper(11)

        @JvmField
        val LEVEL_12 = ComponentHelper(12)

        @JvmField
        val LEVEL_13 = ComponentHelper(13)

        @JvmField
        val LEVEL_14 = ComponentHelper(14)

        @JvmField
        val LEVEL_15 = ComponentHelper(15)

        @JvmField
        val LEVEL_16 = ComponentHelper(16)

        @JvmField
        val LEVEL_17 = ComponentHelper(17)

        /** Key of the job in the Java coroutine runtime's contexts (FlowContextChecker compares it to LEVEL_9). */
        @JvmField
        val contextKey = LEVEL_9

        /** Key of the continuation interceptor (the dispatcher) in those contexts; keys compare by identity. */
        @JvmField
        val interceptorKey = ComponentHelper(0)

        /** AppUtils2's delay looks the dispatcher up under this name. */
        @JvmField
        val KEY = interceptorKey

        /**
         * Maps by intValue: below 500 (FINER, FINEST) to VERBOSE, 500..799 (FINE, CONFIG) to
         * DEBUG, 800..899 (INFO) to INFO, 900..999 (WARNING) to WARN, and 1000 and up (SEVERE,
         * OFF) to ERROR.
         */
        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            val value = level.intValue()
            if (value < 800) {
                if (value < 500) {
                    return Log.VERBOSE
                }
                return Log.DEBUG
            }
            if (value < 900) {
                return Log.INFO
            }
            if (value < 1000) {
                return Log.WARN
            }
            return Log.ERROR
        }

        /**
         * Reads one name or name=value and leaves the cursor just past the delimiter that ended
         * it, or at upperBound; with no '=' the value is null. Inside double quotes a delimiter
         * does not end the value, and a backslash stops the next char from toggling the quotes.
         * The value is trimmed and loses one enclosing pair of quotes, but backslashes stay.
         * Example: a = "x;y" ; b gives name a, value x;y and a cursor at the space before b.
         */
        @JvmStatic
        fun parseNameValuePair(
            buffer: CharArrayBuffer,
            cursor: ParserCursor,
            delimiters: CharArray
        ): NameValuePair2 {
            Args.notNull(buffer, "Char array buffer")
            Args.notNull(cursor, "Parser cursor")
            val indexFrom = cursor.pos
            var pos = indexFrom
            val indexTo = cursor.upperBound

            // Find name
            var terminated = false
            while (pos < indexTo) {
                val ch = buffer.chars[pos]
                if (ch == '=') {
                    break
                }
                if (ch in delimiters) {
                    terminated = true
                    break
                }
                pos++
            }
            val name: String
            if (pos == indexTo) {
                terminated = true
                name = buffer.substringTrimmed(indexFrom, indexTo)
            } else {
                name = buffer.substringTrimmed(indexFrom, pos)
                // Steps past '=' or the delimiter; when the name ended at a delimiter this is
                // where the cursor is left.
                pos++
            }
            if (terminated) {
                cursor.updatePos(pos)
                return NameValuePair2(name, null)
            }

            // Find value
            var valueFrom = pos

            // Value is terminated by a comma or semicolon
            var valueTo = valueFrom
            var qouted = false
            var escaped = false
            while (true) {
                if (valueTo >= indexTo) {
                    break
                }
                val ch = buffer.chars[valueTo]
                if (ch == '"' && !escaped) {
                    qouted = !qouted
                }
                if ((!qouted) && (!escaped) && ch in delimiters) {
                    terminated = true
                    break
                }
                if (escaped) {
                    escaped = false
                } else {
                    escaped = qouted && ch == '\\'
                }
                valueTo++
            }
            val valueEnd = valueTo

            // Trim leading white spaces
            while (valueFrom < valueTo &&
                CharChecks.isWhitespace(buffer.chars[valueFrom])
            ) {
                valueFrom++
            }

            // Trim trailing white spaces
            while ((valueTo > valueFrom) &&
                CharChecks.isWhitespace(buffer.chars[valueTo - 1])
            ) {
                valueTo--
            }

            // Strip away quotes if necessary
            if ((valueTo - valueFrom >= 2
                        ) && buffer.chars[valueFrom] == '"' && buffer.chars[valueTo - 1] == '"'
            ) {
                valueFrom++
                valueTo--
            }
            val value = String(buffer.chars, valueFrom, valueTo - valueFrom)
            cursor.updatePos(if (terminated) valueEnd + 1 else valueEnd)
            return NameValuePair2(name, value)
        }

        /**
         * Packs the first three values of src, each 0..39, into two codewords: 1600a + 40b + c + 1
         * split into high and low byte. Values 14, 15, 16 give 23017, written as 89 and 233; the
         * largest triple gives 64000, so the high byte is at most 250. src must hold at least
         * three values, and they are removed from it.
         */
        @JvmStatic
        fun flushEncodedTriple(
            qr: EncoderContext,
            src: StringBuilder
        ) {
            val stringId: Char
            val temp = src[0].code * 1600 + src[1].code * 40 + src[2].code + 1
            stringId = (temp / 256).toChar()
            val s = String(charArrayOf(stringId, (temp % 256).toChar()))
            qr.sb.append(s)
            src.delete(0, 3)
        }

        /**
         * Opens target through BaseWebViewClient(1).openLink from the given activity; when no
         * activity handles it, the ActivityNotFoundException is printed and swallowed.
         */
        @JvmStatic
        fun startReferrerClient(
            source: ComponentHelper,
            utmFrom: String,
            prefs: JSONObject,
            label: String,
            context: Activity,
            target: String
        ) {
            try {
                val delegate = BaseWebViewClient(1)
                delegate.openLink(context, null, target)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /**
         * Ends fetchInstallReferrer's wait (a CancellableContinuation<Result<String>>) with a
         * failed Result carrying message, while the wait is still active. The Java side reaches it
         * through the SettingsHolder that holds the continuation.
         */
        @JvmStatic
        fun failInstallReferrer(continuation: Any, message: String) {
            @Suppress("UNCHECKED_CAST")
            val cont = continuation as CancellableContinuation<kotlin.Result<String>>
            // Resuming a continuation that has already completed throws IllegalStateException, so
            // only the first report is delivered.
            if (cont.isActive) {
                cont.resumeWith(kotlin.Result.success(kotlin.Result.failure(Exception(message))))
            }
        }

        /**
         * Appends "protocol/major.minor", e.g. "HTTP/1.1"; the capacity hint covers single-digit
         * versions.
         */
        @JvmStatic
        fun writeProtocolVersion(buffer: CharArrayBuffer, version: ProtocolVersion) {
            Args.notNull(version, "Protocol version")
            val p = version.protocol
            val len = p.length + 4
            buffer.ensureCapacity(len)
            buffer.append(p)
            buffer.append('/')
            buffer.append(Integer.toString(version.major))
            buffer.append('.')
            buffer.append(Integer.toString(version.minor))
        }
    }

    // kind 1 registers the six transport encoders and any other kind the twenty-one report
    // encoders. Each encoder is registered under both the interface and its Impl class, so a
    // lookup by either type finds the same INSTANCE; config must be an EncoderRegistry.
    fun registerFactories(
        config: EncoderConfig
    ) {
        when (kind) {
            1 -> {
                val intf13 = TransportBatchEncoder.INSTANCE
                val registry = config as EncoderRegistry
                registry.registerEncoder(
                    TransportBatch::class.java,
                    intf13
                )
                registry.registerEncoder(TransportBatchImpl::class.java, intf13)

                val intf14 = TransportRequestEncoder.INSTANCE
                registry.registerEncoder(TransportRequest::class.java, intf14)
                registry.registerEncoder(TransportRequestImpl::class.java, intf14)

                val intf = TransportClientEncoder.INSTANCE
                registry.registerEncoder(TransportClient::class.java, intf)
                registry.registerEncoder(TransportClientImpl::class.java, intf)

                val intf4 = TransportDeviceEncoder.INSTANCE
                registry.registerEncoder(TransportDevice::class.java, intf4)
                registry.registerEncoder(TransportDeviceImpl::class.java, intf4)

                val intf9 = TransportEventEncoder.INSTANCE
                registry.registerEncoder(TransportEvent::class.java, intf9)
                registry.registerEncoder(TransportEventImpl::class.java, intf9)

                val intf10 = TransportNetworkEncoder.INSTANCE
                registry.registerEncoder(TransportNetwork::class.java, intf10)
                registry.registerEncoder(TransportNetworkImpl::class.java, intf10)
            }
            else -> {
                val intf = ReportHeaderEncoder.INSTANCE
                val registry = config as EncoderRegistry
                registry.registerEncoder(ReportHeader::class.java, intf)
                registry.registerEncoder(ReportHeaderImpl::class.java, intf)

                val intf2 = ReportBodyEncoder.INSTANCE
                registry.registerEncoder(
                    ReportBody::class.java,
                    intf2
                )
                registry.registerEncoder(ReportBodyImpl::class.java, intf2)

                val intf3 = ReportSectionEncoder.INSTANCE
                registry.registerEncoder(ReportSection::class.java, intf3)
                registry.registerEncoder(ReportSectionImpl::class.java, intf3)

                val intf4 = ReportEntryEncoder.INSTANCE
                registry.registerEncoder(ReportEntry::class.java, intf4)
                registry.registerEncoder(
                    ReportEntryImpl::class.java,
                    intf4
                )

                val intf5 = ReportItemEncoder.INSTANCE
                registry.registerEncoder(ReportItem::class.java, intf5)
                registry.registerEncoder(ReportItemImpl::class.java, intf5)

                val intf6 = ReportNodeEncoder.INSTANCE
                registry.registerEncoder(ReportNode::class.java, intf6)
                registry.registerEncoder(
                    ReportNodeImpl::class.java,
                    intf6
                )

                val intf7 = ReportPartEncoder.INSTANCE
                registry.registerEncoder(ReportPart::class.java, intf7)
                registry.registerEncoder(ReportPartImpl::class.java, intf7)

                val intf8 = ReportRecordEncoder.INSTANCE
                registry.registerEncoder(ReportRecord::class.java, intf8)
                registry.registerEncoder(ReportRecordImpl::class.java, intf8)

                val intf9 = ReportFieldEncoder.INSTANCE
                registry.registerEncoder(ReportField::class.java, intf9)
                registry.registerEncoder(ReportFieldImpl::class.java, intf9)

                val intf10 = ReportDetailEncoder.INSTANCE
                registry.registerEncoder(ReportDetail::class.java, intf10)
                registry.registerEncoder(ReportDetailImpl::class.java, intf10)

                val intf11 = ReportSummaryEncoder.INSTANCE
                registry.registerEncoder(ReportSummary::class.java, intf11)
                registry.registerEncoder(ReportSummaryImpl::class.java, intf11)

                val intf12 = ReportMetaEncoder.INSTANCE
                registry.registerEncoder(ReportMeta::class.java, intf12)
                registry.registerEncoder(ReportMetaImpl::class.java, intf12)

                val intf13 = ReportContextEncoder.INSTANCE
                registry.registerEncoder(ReportContext::class.java, intf13)
                registry.registerEncoder(ReportContextImpl::class.java, intf13)

                val intf14 = ReportSourceEncoder.INSTANCE
                registry.registerEncoder(ReportSource::class.java, intf14)
                registry.registerEncoder(ReportSourceImpl::class.java, intf14)

                val intf15 = ReportTargetEncoder.INSTANCE
                registry.registerEncoder(ReportTarget::class.java, intf15)
                registry.registerEncoder(ReportTargetImpl::class.java, intf15)

                val intf16 = ReportValueEncoder.INSTANCE
                registry.registerEncoder(ReportValue::class.java, intf16)
                registry.registerEncoder(ReportValueImpl::class.java, intf16)

                val intf17 = ReportUnitEncoder.INSTANCE
                registry.registerEncoder(ReportUnit::class.java, intf17)
                registry.registerEncoder(ReportUnitImpl::class.java, intf17)

                val intf18 = ReportBlockEncoder.INSTANCE
                registry.registerEncoder(ReportBlock::class.java, intf18)
                registry.registerEncoder(ReportBlockImpl::class.java, intf18)

                val intf19 = ReportChunkEncoder.INSTANCE
                registry.registerEncoder(ReportChunk::class.java, intf19)
                registry.registerEncoder(ReportChunkImpl::class.java, intf19)

                val intf20 = ReportElementEncoder.INSTANCE
                registry.registerEncoder(ReportElement::class.java, intf20)
                registry.registerEncoder(ReportElementImpl::class.java, intf20)

                val intf21 = ReportSegmentEncoder.INSTANCE
                registry.registerEncoder(ReportSegment::class.java, intf21)
                registry.registerEncoder(ReportSegmentImpl::class.java, intf21)
            }
        }
    }

    // Writes codewords for qr.msg from qr.pos by kind: 19 writes digit pairs, single characters or
    // a mode switch; 23 writes a length-prefixed, randomized byte run; other kinds run the
    // three-to-two packing writer. Each branch moves qr.pos past what it used and sets
    // qr.newEncoding when another mode should take over.
    override fun encode(qr: EncoderContext) {
        when (this.kind) {
            19 -> {
                var digitCount = 0
                val msg = qr.msg
                val len = msg.length
                var idx = qr.pos
                while ((idx < len) && (Checks.isDigit(msg[idx]))) {
                    digitCount++
                    idx++
                }

                // Two or more digits ahead are packed into one codeword, digit1 * 10 + digit2 +
                // 130, so "47" becomes 177; only two digits are used per call.
                if (digitCount >= 2) {
                    val ch1 = msg[qr.pos]
                    val ch2 = msg[qr.pos + 1]
                    if (!(Checks.isDigit(ch1) && Checks.isDigit(ch2))) {
                        throw IllegalArgumentException("not digits: $ch1$ch2")
                    }
                    val digit1 = ch1.code - '0'.code
                    val digit2 = ch2.code - '0'.code
                    qr.writeChar((digit2 + digit1 * 10 + 130).toChar())
                    qr.pos += 2
                } else {
                    // Otherwise lookAheadTest picks the mode. Mode 0 writes the char as char + 1,
                    // e.g. 'A' (65) as 66, or as 235 then char - 127 when isExtendedAscii holds,
                    // e.g. 200 as 235, 73. Modes 1 to 5 write a switch codeword and set
                    // newEncoding without moving pos, so the next encoder starts on the same char.
                    var curChar = qr.currentChar()
                    val newMode = Checks.lookAheadTest(qr.pos, 0, msg)

                    when (newMode) {
                        0 -> {
                            if (Checks.isExtendedAscii(curChar)) {
                                qr.writeChar('\u00eb')
                                curChar -= 127
                                qr.writeChar(curChar)
                                qr.pos++
                            } else {
                                qr.writeChar(curChar + 1)
                                qr.pos++
                            }
                        }

                        1 -> {
                            qr.writeChar('\u00e6')
                            qr.newEncoding = 1
                        }

                        2 -> {
                            qr.writeChar('\u00ef')
                            qr.newEncoding = 2
                        }

                        3 -> {
                            qr.writeChar('\u00ee')
                            qr.newEncoding = 3
                        }

                        4 -> {
                            qr.writeChar('\u00f0')
                            qr.newEncoding = 4
                        }

                        5 -> {
                            qr.writeChar('\u00e7')
                            qr.newEncoding = 5
                        }

                        else -> throw IllegalStateException("Illegal mode: $newMode")
                    }
                }
            }
            23 -> {
                val buffer = java.lang.StringBuilder()
                buffer.append(0.toChar()) // placeholder for the length
                // Each char is copied before looking ahead from the following position; once that
                // look-ahead leaves mode 5 the loop stops with newEncoding 0, leaving the next
                // char for that mode.
                while (qr.hasMore()) {
                    buffer.append(qr.currentChar())
                    qr.pos++
                    val newMode = Checks.lookAheadTest(qr.pos, 5, qr.msg)
                    if (newMode != 5) {
                        qr.newEncoding = 0
                        break
                    }
                }
                val len = buffer.length - 1
                // len excludes the placeholder, and restChars counts the buffered chars plus a
                // single length byte.
                val restChars = qr.sb.length + len + 1
                qr.updateSymbolInfo(restChars)
                val available: Int = qr.symbolInfo.dataCapacity - restChars
                val restInLatch = available > 0
                // The length is filled in only when input remains or room is left; otherwise the
                // placeholder stays 0. Up to 249 fits one byte; up to 1555 takes two, len / 250 +
                // 249 then len % 250, so 300 becomes 250, 50.
                if (qr.hasMore() || restInLatch) {
                    if (len <= 249) {
                        buffer.setCharAt(0, len.toChar()) // Count of chars
                    } else if (len <= 1555) {
                        buffer.setCharAt(0, (len / 250 + 249).toChar()) // high byte
                        buffer.insert(1, (len % 250).toChar()) // low byte
                    } else {
                        throw IllegalStateException("Message length not in valid ranges: $len")
                    }
                }
                var i = 0
                val count = buffer.length
                while (i < count) {
                    // 255-state randomization of each codeword
                    var randomized = (qr.sb.length + 1) * 149 % 255 + 1 + buffer[i].code
                    if (randomized > 255) {
                        randomized -= 256
                    }
                    // The added term depends on the codeword position, since qr.sb grows with each
                    // write: at an empty qr.sb it is 149 % 255 + 1 = 150, so value 10 becomes 160
                    // and value 200 gives 350, wrapped to 94.
                    qr.writeChar(randomized.toChar())
                    i++
                }
            }
            else -> {
                // Values from encodeChar pile up in buffer and nothing is written until
                // finishEncoding packs whole triples; after each char the symbol size is refreshed
                // for the codewords those triples would take.
                val buffer = java.lang.StringBuilder()
                while (qr.hasMore()) {
                    val c = qr.currentChar()
                    qr.pos++
                    var size = encodeChar(c, buffer)
                    val unwritten = (buffer.length / 3) * 2
                    val curCodewordCount = qr.sb.length + unwritten
                    qr.updateSymbolInfo(curCodewordCount)
                    val available = qr.symbolInfo.dataCapacity - curCodewordCount
                    // At the end of input the buffer is trimmed for finishEncoding: with two
                    // leftover values and not exactly two codewords of room the last char is taken
                    // back, then, while one value is left over, chars keep being taken back until
                    // available is 1 and the last char has at most three values. Each take-back
                    // encodes the now current char into the scratch curBuffer only to learn its
                    // size for the next removal. E.g. four values, room 3, last char 'A': removing
                    // it leaves one whole triple.
                    if (!qr.hasMore()) {
                        val curBuffer = java.lang.StringBuilder()
                        if (buffer.length % 3 == 2 && (available < 2 || available > 2)) {
                            val length = buffer.length
                            buffer.delete(length - size, length)
                            qr.pos--
                            size = encodeChar(qr.currentChar(), curBuffer)
                            qr.symbolInfo = null
                        }
                        while (buffer.length % 3 == 1 && (size <= 3 && available != 1 || size > 3)) {
                            val length = buffer.length
                            buffer.delete(length - size, length)
                            qr.pos--
                            size = encodeChar(qr.currentChar(), curBuffer)
                            qr.symbolInfo = null
                        }
                        break
                    }
                    // Mode changes are checked only at triple boundaries, where nothing is half
                    // packed; if the look-ahead prefers a mode other than getDefaultMode, the run
                    // ends with newEncoding 0.
                    if (buffer.length % 3 == 0 &&
                        Checks.lookAheadTest(qr.pos, getDefaultMode(), qr.msg) != getDefaultMode()
                    ) {
                        qr.newEncoding = 0
                        break
                    }
                }
                finishEncoding(qr, buffer)
            }
        }
    }

    // The mode this writer keeps; encode compares look-ahead results against it.
    fun getDefaultMode(): Int {
        return 1
    }
}
