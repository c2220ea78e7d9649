/*
 * Holds a fixed catalogue of four shoulder-and-neck exercise packages, hands them out in rotation,
 * and builds a fresh package around a caller-supplied title. Object initialisation sets
 * currentIndex from packages.indices, which forces the lazy catalogue to be built as soon as the
 * object is first touched. Every package and action in the file passes through the two private
 * factories named after the bean classes, which turn named arguments into the positional order of
 * the constructors. nextPackage reads and advances the shared currentIndex, while createPackage
 * uses only the decoded resource keys.
 */
package app.telemetry

import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckAction
import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckPackage

object ShoulderNeckPackages {

    /**
     * Each key is decoded once, at object initialisation. The fifth to eighth supply the audio of
     * createPackage's four actions in reverse order: the first action gets the eighth key and the
     * last gets the fifth.
     */
    private val resourceKeyFirst = StringDecryptor.decode("")
    private val resourceKeySecond = StringDecryptor.decode("")
    private val resourceKeyThird = StringDecryptor.decode("")
    private val resourceKeyFourth = StringDecryptor.decode("")
    private val resourceKeyFifth = StringDecryptor.decode("")
    private val resourceKeySixth = StringDecryptor.decode("")
    private val resourceKeySeventh = StringDecryptor.decode("")
    private val resourceKeyEighth = StringDecryptor.decode("")

    /**
     * The list is built at most once, since Kotlin's default lazy is synchronized. It is declared
     * as a read-only List, so callers cannot add to the MutableList behind it.
     */
    val packages: List<ShoulderNeckPackage> by lazy {
        val temp = mutableListOf<ShoulderNeckPackage>()
        // Each catalogue entry has exactly one action, and that action's playDuration of 15 equals
        // the package's own playDuration.
        temp.add(
            ShoulderNeckPackage(
                title = StringDecryptor.decode(""),
                description = StringDecryptor.decode(""),
                previewThumb = StringDecryptor.decode(""),
                playDuration = 15,
                descriptions = StringDecryptor.decode(""),
                shoulderNeckActions = listOf(
                    ShoulderNeckAction(
                        image = StringDecryptor.decode(""),
                        title = StringDecryptor.decode(""),
                        playDuration = 15,
                        audio = StringDecryptor.decode(""),
                        audioDetail = StringDecryptor.decode("")
                    )
                )
            )
        )
        temp.add(
            ShoulderNeckPackage(
                title = StringDecryptor.decode(""),
                description = StringDecryptor.decode(""),
                previewThumb = StringDecryptor.decode(""),
                playDuration = 15,
                descriptions = StringDecryptor.decode(""),
                shoulderNeckActions = listOf(
                    ShoulderNeckAction(
                        image = StringDecryptor.decode(""),
                        title = StringDecryptor.decode(""),
                        playDuration = 15,
                        audio = StringDecryptor.decode(""),
                        audioDetail = StringDecryptor.decode("")
                    )
                )
            )
        )
        temp.add(
            ShoulderNeckPackage(
                title = StringDecryptor.decode(""),
                description = StringDecryptor.decode(""),
                previewThumb = StringDecryptor.decode(""),
                playDuration = 15,
                descriptions = StringDecryptor.decode(""),
                shoulderNeckActions = listOf(
                    ShoulderNeckAction(
                        image = StringDecryptor.decode(""),
                        title = StringDecryptor.decode(""),
                        playDuration = 15,
                        audio = StringDecryptor.decode(""),
                        audioDetail = StringDecryptor.decode("")
                    )
                )
            )
        )
        temp.add(
            ShoulderNeckPackage(
                title = StringDecryptor.decode(""),
                description = StringDecryptor.decode(""),
                previewThumb = StringDecryptor.decode(""),
                playDuration = 15,
                descriptions = StringDecryptor.decode(""),
                shoulderNeckActions = listOf(
                    ShoulderNeckAction(
                        image = StringDecryptor.decode(""),
                        title = StringDecryptor.decode(""),
                        playDuration = 15,
                        audio = StringDecryptor.decode(""),
                        audioDetail = StringDecryptor.decode("")
                    )
                )
            )
        )
        temp
    }

    // Starts at a random package so the rotation differs between launches
    private var currentIndex = (packages.indices).random()


    /**
     * The index is advanced before the read, so the first call returns the package after the
     * random start. For example, with four packages and a start of 3, the index becomes 4, wraps
     * to 0, and packages[0] is returned. Four calls visit every package once before any repeats.
     * The catalogue must be non-empty, because random() on an empty range throws during object
     * initialisation.
     */
    fun nextPackage(): ShoulderNeckPackage {
        currentIndex++
        if (currentIndex >= packages.size) {
            // The wrap uses >= size, so the index stays within 0..size-1 and the next
            // packages[currentIndex] cannot go out of bounds.
            currentIndex = 0
        }
        return packages[currentIndex]
    }


    // The beans are Java classes, which Kotlin calls by position only: these take the names the packages above are written with.
    private fun ShoulderNeckPackage(
        title: String, description: String?, previewThumb: String? = null, playDuration: Int, descriptions: String? = null,
        MRecordDescription: String? = null, finishToast: String? = null, shoulderNeckActions: List<ShoulderNeckAction>
    ) = com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckPackage(
        title, title, description, playDuration, previewThumb, descriptions ?: MRecordDescription, finishToast, shoulderNeckActions
    )

    /**
     * subtitle defaults to null and sits between audio and audioDetail in the constructor's
     * positional order. Catalogue actions that omit it therefore pass null in that slot.
     */
    private fun ShoulderNeckAction(
        image: String, title: String?, playDuration: Int, audio: String, subtitle: String? = null, audioDetail: String?
    ) = com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckAction(image, title, playDuration, audio, subtitle, audioDetail)

    /**
     * Each call builds a new package that is not cached or added to packages, so nextPackage never
     * returns it. Its playDuration of 60 equals its four actions at 15 each. previewThumb is left
     * at its null default.
     */
    fun createPackage(desc: String): ShoulderNeckPackage {
        // Only MRecordDescription is set here, not descriptions. The factory passes descriptions
        // ?: MRecordDescription, so this value lands in the same constructor slot that the
        // catalogue fills with descriptions. The title is also passed twice, filling the
        // constructor's first two arguments.
        return ShoulderNeckPackage(
            title = desc,
            description = StringDecryptor.decode(""),
            playDuration = 60,
            MRecordDescription = StringDecryptor.decode(""),
            finishToast = StringDecryptor.decode(""),
            shoulderNeckActions = listOf(
                ShoulderNeckAction(
                    image = StringDecryptor.decode(""),
                    title = StringDecryptor.decode(""),
                    playDuration = 15,
                    audio = resourceKeyEighth,
                    audioDetail = StringDecryptor.decode("")
                ),
                ShoulderNeckAction(
                    image = StringDecryptor.decode(""),
                    title = StringDecryptor.decode(""),
                    playDuration = 15,
                    audio = resourceKeySeventh,
                    subtitle = StringDecryptor.decode(""),
                    audioDetail = StringDecryptor.decode("")
                ),
                ShoulderNeckAction(
                    image = StringDecryptor.decode(""),
                    title = StringDecryptor.decode(""),
                    playDuration = 15,
                    audio = resourceKeySixth,
                    subtitle = StringDecryptor.decode(""),
                    audioDetail = StringDecryptor.decode("")
                ),
                ShoulderNeckAction(
                    image = StringDecryptor.decode(""),
                    title = StringDecryptor.decode(""),
                    playDuration = 15,
                    audio = resourceKeyFifth,
                    subtitle = StringDecryptor.decode(""),
                    audioDetail = StringDecryptor.decode("")
                ),
            )
        )
    }
}
