/*
 * Switches an EditText between several MaskTextWatcher patterns as the user types, choosing the
 * pattern from the leading digits and the length of the unmasked text. Each entry function builds
 * its watchers and wires their listeners to shared local state. It attaches only the catch-all
 * watcher. After that, each listener detaches its own watcher, attaches another one and sets the
 * unmasked text again so the new pattern reformats it. The caller's listener is called only when
 * the completeness or the unmasked text changes. applyShortPhoneMasks follows the same scheme with
 * shorter patterns and has no four-group pattern.
 */
@file:JvmName("PhoneMaskHelper")

package uz.myid.android.sdk

import android.text.TextWatcher
import android.widget.EditText

/**
 * True when the text starts with any of six two-digit prefixes. Every listener tests this first,
 * so it wins over group three for text starting with "98", a prefix both groups list.
 */
private fun matchesGroupOnePrefix(phone: String): Boolean {
    return phone.startsWith("86") ||
            phone.startsWith("62") ||
            phone.startsWith("98") ||
            phone.startsWith("88") ||
            phone.startsWith("54") ||
            phone.startsWith("56")
}

/**
 * True for eleven five-digit prefixes, each beginning with "99", which group three also lists.
 * Because group three applies up to nine characters and every group-two branch requires at most
 * twelve, a group-two match takes effect only at lengths 10 to 12.
 */
private fun matchesGroupTwoPrefix(phone: String): Boolean {
    return phone.startsWith("99895") ||
            phone.startsWith("99899") ||
            phone.startsWith("99877") ||
            phone.startsWith("99890") ||
            phone.startsWith("99891") ||
            phone.startsWith("99893") ||
            phone.startsWith("99894") ||
            phone.startsWith("99855") ||
            phone.startsWith("99833") ||
            phone.startsWith("99897") ||
            phone.startsWith("99898")
}

/**
 * True for eleven two-digit prefixes. Callers pair it with a limit of nine characters, the number
 * of # slots in the phone pattern.
 */
private fun matchesGroupThreePrefix(phone: String): Boolean {
    return phone.startsWith("95") ||
            phone.startsWith("99") ||
            phone.startsWith("77") ||
            phone.startsWith("90") ||
            phone.startsWith("91") ||
            phone.startsWith("93") ||
            phone.startsWith("94") ||
            phone.startsWith("55") ||
            phone.startsWith("33") ||
            phone.startsWith("97") ||
            phone.startsWith("98")
}

/**
 * Four watchers take turns on editText: all, which is attached first, phone, four and spaced. Each
 * listener's branches decide which watcher replaces its own, and a branch marked as already using
 * the mask leaves the current watcher in place.
 */
fun applyPhoneMasks(editText: EditText, listener: MaskTextWatcher.MaskListener) {
    // These are lateinit because each listener refers to watchers built after it, and
    // listenerWrapper refers to all before all exists.
    lateinit var all: TextWatcher
    lateinit var four: TextWatcher
    lateinit var phone: TextWatcher
    lateinit var spaced: TextWatcher
    // Every listener shares this through the closure and it holds the unmasked text last handled.
    // After setText fires the newly attached watcher with the same digits, that listener returns
    // before switching, which stops an endless chain of swaps.
    var lastText = ""
    // These hold the last state passed to listener, so a swap that sends the same completeness and
    // digits again produces no duplicate callback.
    var lastIsComplete = false
    var lastUnmasked = ""
    var lastMasked = ""

    // Listener of the catch-all watcher. It has no fallback branch, so text matching no group
    // stays on the catch-all pattern. Example: typing "9" matches nothing and stays; "90" has
    // length 2 and a group-three prefix, so phone is attached and "90" is set again for it to
    // format.
    val listenerWrapper = object : MaskTextWatcher.MaskListener {
        override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
            // Forwarding happens before the lastText guard, so the caller hears about a change
            // even when no swap follows.
            if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                lastIsComplete = isComplete
                lastUnmasked = unmasked
                lastMasked = masked
                listener.onMaskChanged(isComplete, unmasked, masked)
            }
            if (lastText == unmasked) return
            lastText = unmasked
            val shouldBeFour = matchesGroupOnePrefix(unmasked)
            val shouldBeSpaced = unmasked.length <= 9 && matchesGroupThreePrefix(unmasked)
            val shouldBeElse = unmasked.length <= 12 && matchesGroupTwoPrefix(unmasked)

            // Removing before adding keeps one watcher from this set on editText at a time.
            // setText comes last so that the new watcher receives the whole current text.
            if (shouldBeFour) {
                editText.removeTextChangedListener(all)
                editText.addTextChangedListener(four)
                editText.setText(unmasked)
            }
            else if (shouldBeSpaced) {
                editText.removeTextChangedListener(all)
                editText.addTextChangedListener(phone)
                editText.setText(unmasked)
            }
            else if (shouldBeElse) {
                editText.removeTextChangedListener(all)
                editText.addTextChangedListener(spaced)
                editText.setText(unmasked)
            }
        }
    }
    // Pattern with nine # slots and a long _ tail. Its listener keeps itself while the text is at
    // most nine characters with a group-three prefix. Example: "9989512345" has ten characters, so
    // it fails that limit, but it starts with "99895" within twelve characters, so spaced takes
    // over.
    phone = MaskTextWatcher(
        "{##} {###} {##} {##}{___________________________}",
        editText,
        object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
                if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                    lastIsComplete = isComplete
                    lastUnmasked = unmasked
                    lastMasked = masked
                    listener.onMaskChanged(isComplete, unmasked, masked)
                }
                if (lastText == unmasked) return
                lastText = unmasked
                val shouldBeFour = matchesGroupOnePrefix(unmasked)
                // Here the nine-character limit is checked in the branch below rather than in this
                // value.
                val shouldBeSpaced = matchesGroupThreePrefix(unmasked)
                val shouldBeElse = unmasked.length <= 12 && matchesGroupTwoPrefix(unmasked)

                if (shouldBeFour) {
                    editText.removeTextChangedListener(phone)
                    editText.addTextChangedListener(four)
                    editText.setText(unmasked)
                } else if (unmasked.length <= 9 && shouldBeSpaced) {
                    // already using this mask
                } else if (shouldBeElse) {
                    editText.removeTextChangedListener(phone)
                    editText.addTextChangedListener(spaced)
                    editText.setText(unmasked)
                } else {
                    // Fallback when no rule applies. For example, "9012345678" has a group-three
                    // prefix but ten characters and no group-two prefix, so the catch-all pattern
                    // returns.
                    editText.removeTextChangedListener(phone)
                    editText.addTextChangedListener(all)
                    editText.setText(unmasked)
                }
            }
        }
    )
    // Pattern of four groups of four # slots. Its listener keeps itself while a group-one prefix
    // holds; otherwise it follows the catch-all order plus a fallback. Example: deleting "86" back
    // to "8" matches no group and restores all.
    four = MaskTextWatcher(
        "{####} {####} {####} {####}",
        editText,
        object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
                if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                    lastIsComplete = isComplete
                    lastUnmasked = unmasked
                    lastMasked = masked
                    listener.onMaskChanged(isComplete, unmasked, masked)
                }
                if (lastText == unmasked) return
                lastText = unmasked
                val shouldBeFour = matchesGroupOnePrefix(unmasked)
                val shouldBeSpaced = unmasked.length <= 9 && matchesGroupThreePrefix(unmasked)
                val shouldBeElse = unmasked.length <= 12 && matchesGroupTwoPrefix(unmasked)

                if (shouldBeFour) {
                    // already using this mask
                } else if (shouldBeSpaced) {
                    editText.removeTextChangedListener(four)
                    editText.addTextChangedListener(phone)
                    editText.setText(unmasked)
                }
                else if (shouldBeElse) {
                    editText.removeTextChangedListener(four)
                    editText.addTextChangedListener(spaced)
                    editText.setText(unmasked)
                } else {
                    editText.removeTextChangedListener(four)
                    editText.addTextChangedListener(all)
                    editText.setText(unmasked)
                }
            }
        }
    )
    // Pattern of twelve # slots grouped 3, 2, 3, 2, 2, plus a _ tail. Group two is tested here
    // without a length limit, and the branch below adds the twelve-character limit, so a
    // thirteenth character falls back to all. Deleting back to nine characters, such as
    // "998951234", makes group three apply again, and phone returns.
    spaced = MaskTextWatcher(
        "{###} {##} {###} {##} {##}{_____________________}",
        editText,
        object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
                if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                    lastIsComplete = isComplete
                    lastUnmasked = unmasked
                    lastMasked = masked
                    listener.onMaskChanged(isComplete, unmasked, masked)
                }
                if (lastText == unmasked) return
                lastText = unmasked
                val shouldBeFour = matchesGroupOnePrefix(unmasked)
                val shouldBeSpaced = unmasked.length <= 9 && matchesGroupThreePrefix(unmasked)
                val shouldBeElse = matchesGroupTwoPrefix(unmasked)

                if (shouldBeFour) {
                    editText.removeTextChangedListener(spaced)
                    editText.addTextChangedListener(four)
                    editText.setText(unmasked)
                } else if (shouldBeSpaced) {
                    editText.removeTextChangedListener(spaced)
                    editText.addTextChangedListener(phone)
                    editText.setText(unmasked)
                } else if (unmasked.length <= 12 && shouldBeElse) {
                    // already using this mask
                } else {
                    editText.removeTextChangedListener(spaced)
                    editText.addTextChangedListener(all)
                    editText.setText(unmasked)
                }
            }
        }
    )
    // The catch-all pattern is a single _ block, and its listener is listenerWrapper, defined
    // above.
    all = MaskTextWatcher(
        "{________________________________________}",
        editText,
        listenerWrapper
    )
    // Attached last, after every lateinit watcher is assigned, because any text change runs a
    // listener that may reference all, phone, four or spaced.
    editText.addTextChangedListener(all)
}


/**
 * Same switching as applyPhoneMasks but with three watchers: the catch-all, phone and spaced
 * patterns are shorter, and no listener tests group one.
 */
fun applyShortPhoneMasks(editText: EditText, listener: MaskTextWatcher.MaskListener) {
    lateinit var all: TextWatcher
    lateinit var phone: TextWatcher
    lateinit var spaced: TextWatcher
    var lastText = ""
    var lastIsComplete = false
    var lastUnmasked = ""
    var lastMasked = ""

    // Moves to phone for a group-three prefix within nine characters and to spaced for a group-two
    // prefix within twelve; otherwise the catch-all watcher stays.
    val listenerWrapper = object : MaskTextWatcher.MaskListener {
        override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
            if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                lastIsComplete = isComplete
                lastUnmasked = unmasked
                lastMasked = masked
                listener.onMaskChanged(isComplete, unmasked, masked)
            }
            if (lastText == unmasked) return
            lastText = unmasked
            val shouldBeSpaced = unmasked.length <= 9 && matchesGroupThreePrefix(unmasked)
            val shouldBeElse = unmasked.length <= 12 && matchesGroupTwoPrefix(unmasked)

            if (shouldBeSpaced) {
                editText.removeTextChangedListener(all)
                editText.addTextChangedListener(phone)
                editText.setText(unmasked)
            }
            else if (shouldBeElse) {
                editText.removeTextChangedListener(all)
                editText.addTextChangedListener(spaced)
                editText.setText(unmasked)
            }
        }
    }

    phone = MaskTextWatcher(
        "{##} {###} {##} {##}{___}",
        editText,
        object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
                if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                    lastIsComplete = isComplete
                    lastUnmasked = unmasked
                    lastMasked = masked
                    listener.onMaskChanged(isComplete, unmasked, masked)
                }
                if (lastText == unmasked) return
                lastText = unmasked
                // Here shouldBeFour holds the group-three test and shouldBeSpaced the group-two
                // test, and the length limits are applied in the branches.
                val shouldBeFour = matchesGroupThreePrefix(unmasked)
                val shouldBeSpaced = matchesGroupTwoPrefix(unmasked)

                if (unmasked.length <= 9 && shouldBeFour) {
                    // already using this mask
                } else if (shouldBeSpaced && unmasked.length <= 12) {
                    editText.removeTextChangedListener(phone)
                    editText.addTextChangedListener(spaced)
                    editText.setText(unmasked)
                } else {
                    // Reached for text over twelve characters, or over nine without a group-two
                    // prefix.
                    editText.removeTextChangedListener(phone)
                    editText.addTextChangedListener(all)
                    editText.setText(unmasked)
                }
            }
        }
    )
    spaced = MaskTextWatcher(
        "{###} {##} {###} {##} {##}",
        editText,
        object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(isComplete: Boolean, unmasked: String, masked: String) {
                if (lastIsComplete != isComplete || lastUnmasked != unmasked) {
                    lastIsComplete = isComplete
                    lastUnmasked = unmasked
                    lastMasked = masked
                    listener.onMaskChanged(isComplete, unmasked, masked)
                }
                if (lastText == unmasked) return
                lastText = unmasked
                val shouldBeFour = matchesGroupThreePrefix(unmasked)
                val shouldBeSpaced = matchesGroupTwoPrefix(unmasked)

                // Returns to phone once the text is nine characters or fewer with a group-three
                // prefix, as when "9989512345" is cut back to "998951234".
                if (unmasked.length <= 9 && shouldBeFour) {
                    editText.removeTextChangedListener(spaced)
                    editText.addTextChangedListener(phone)
                    editText.setText(unmasked)
                } else if (shouldBeSpaced && unmasked.length <= 12) {
                    // already using this mask
                } else {
                    editText.removeTextChangedListener(spaced)
                    editText.addTextChangedListener(all)
                    editText.setText(unmasked)
                }
            }
        }
    )
    all = MaskTextWatcher(
        "{____________}",
        editText,
        listenerWrapper
    )
    editText.addTextChangedListener(all)
}
