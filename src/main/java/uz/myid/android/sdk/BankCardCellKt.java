/*
 * Renders a bank card cell in Jetpack Compose. BankCardCell fills in defaults and theme colours,
 * wraps the card number, card holder and title into composable lambdas, and hands them to
 * BankCardContent. BankCardContent builds a clickable, full-width column: an optional header slot,
 * a 74dp row with a CardMini thumbnail, a text column and an optional 32dp box, then an optional
 * badge. Both composables run the same steps: build per-argument change bits, skip when nothing
 * changed, resolve defaults between startDefaults and endDefaults, emit nodes, and register a
 * restart lambda that re-enters through the matching Recompose wrapper. Remembered slots are read
 * positionally, so the order of rememberedValue calls in each composition must stay fixed.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Abstract holder whose members are all static: the two cell composables, their restart wrappers
 * and the small lambda bodies they compose.
 */
public abstract class BankCardCellKt {
   /**
    * Re-entry point stored in BankCardCell's update scope. It replays the captured arguments with
    * bit 0 of $changed set, so the defaults block takes its skip path and keeps the
    * already-resolved values. It returns Unit to satisfy the Function2 contract of updateScope.
    */
   public static Unit BankCardCellRecompose(Modifier3 modifier, String title, String subtitle, TextStyle2 titleTextStyle, long titleTextColor, String cardNumber, String cardHolder, String bankName, String bankLogo, String caption, Function3 bottomEndContent, boolean locked, boolean hovered, boolean loading, Function0 onClick, boolean enabled, String modifierTestTag, String testTag, int $changed, int $changed1, int $default, Composer $composer, int $changed$1) {
      BankCardCell(modifier, title, subtitle, titleTextStyle, titleTextColor, cardNumber, cardHolder, bankName, bankLogo, caption, bottomEndContent, locked, hovered, loading, onClick, enabled, modifierTestTag, testTag, $composer, ChangedFlags.updateChangedFlags($changed | 1), ChangedFlags.updateChangedFlags($changed1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Body of the title lambda that BankCardCell builds each composition. BankCardCell passes its
    * enabled value in as $locked.
    */
   public static Unit CardNameText(boolean $locked, String title, long $titleTextColor, TextStyle2 $textStyle, Composer $composer, int $changed) {
      // The low two bits of $changed carry the force bit and the change state; a value of 2 means
      // unchanged and not forced, so the group is skipped and the previous output stays in place.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1084875505, $changed, -1, "uz.click.evo.designsystem.components.card.BankCardCell.<anonymous> (BankCardCell.kt:102)");
         }

         // While the flag is set, the title is replaced by an empty string and the same flag goes
         // to shimmerLoadingWithClip, so the caller's text never shows alongside the shimmer.
         String text = $locked ? "" : title;
         int textAlign = TextAlign2.INSTANCE.getCenter();
         // The fixed test tag "search_card_name" is always present, whatever tags the cell's
         // caller passes.
         Text.Text(text, ShimmerLoadingKt.shimmerLoadingWithClip(Modifier2.testTag(SizeModifiers.fillMaxWidth$default(Modifier3.instance, 0.0F, 1, null), "search_card_name"), $locked, null, $composer, 6, 2), $titleTextColor, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0, null, $textStyle, $composer, 0, 3120, 55288);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Re-entry point stored in BankCardContent's update scope; it works the same way as
    * BankCardCellRecompose, setting bit 0 so the resolved defaults are reused on restart.
    */
   public static Unit BankCardContentRecompose(Modifier3 modifier, Function2 icon, Function2 leading, Function2 trailing, long containerColor, String title, String subtitle, String cardNumber, String cardHolder, Function3 bottomEndContent, boolean locked, boolean hovered, boolean loading, boolean enabled, boolean selected, String modifierTestTag, String testTag, Function0 onClick, int $changed, int $changed1, int $default, Composer $composer, int $changed$1) {
      BankCardContent(modifier, icon, leading, trailing, containerColor, title, subtitle, cardNumber, cardHolder, bottomEndContent, locked, hovered, loading, enabled, selected, modifierTestTag, testTag, onClick, $composer, ChangedFlags.updateChangedFlags($changed | 1), ChangedFlags.updateChangedFlags($changed1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Resolves this cell's defaults and builds three content lambdas for BankCardContent. title,
    * subtitle and onClick have no default bit and always come from the caller. When defaulted, the
    * modifier becomes Modifier3.instance, the style becomes the theme title typography and the
    * colour becomes ThemeSpacing's container colour. hovered defaults to true; locked, loading and
    * enabled default to false; the remaining strings and bottomEndContent default to null.
    */
   public static final void BankCardCell(Modifier3 modifier, String title, String subtitle, TextStyle2 titleTextStyle, long titleTextColor, String cardNumber, String cardHolder, String bankName, String bankLogo, String caption, Function3 bottomEndContent, boolean locked, boolean hovered, boolean loading, Function0 onClick, boolean enabled, String modifierTestTag, String testTag, Composer $composer, int $changed, int $changed1, int $default) {
      // dirty and dirty1 hold a three-bit slot per parameter, with bit 0 kept as the force flag.
      // In each slot the low bit means "same" and the next bit means "different". For example,
      // title occupies bits 4 to 6, so 16 means unchanged and 32 means changed.
      int dirty = $changed;
      int dirty1 = $changed1;
      // Every node and remembered value up to endRestartGroup belongs to this group; the start and
      // end calls must stay paired on every path, including the skip path.
      Composer composer = $composer.startRestartGroup(-214082869);
      int modifierDefault = $default & 1;
      Modifier3 cellModifier = modifier;
      // A defaulted argument gets both slot bits (6 here). That sets the "same" bit the skip check
      // looks at, so a default never forces the body to run.
      if (modifierDefault != 0) {
         dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // Only compare when the caller left the slot empty; a caller that already knows the state
         // passes it in $changed and saves the equals call.
         dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
      }

      if (($changed & 0x30) == 0) {
         // title has no default bit, so it is compared whenever its slot arrives empty.
         dirty |= composer.changed(title) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         dirty |= composer.changed(subtitle) ? 256 : 128;
      }

      TextStyle2 textStyle = titleTextStyle;
      if (($changed & 0xc00) == 0) {
         // When the style is defaulted, the comparison is skipped and the slot says "same" (1024).
         // The real default is resolved later, inside the defaults group.
         dirty |= ($default & 8) == 0 && composer.changed(titleTextStyle) ? 2048 : 1024;
      }

      if (($changed & 0x6000) == 0) {
         // The same rule applies to titleTextColor: a defaulted colour is not compared and reports
         // "same" (8192) until it is resolved from the theme.
         dirty |= ($default & 0x10) == 0 && composer.changed(titleTextColor) ? 16384 : 8192;
      }

      int cardNumberDefault = $default & 0x20;
      String cardNumberValue = cardNumber;
      if (cardNumberDefault != 0) {
         // cardNumber occupies bits 16 to 18; a defaulted value sets both bits (0x30000).
         dirty |= 0x30000;
      } else if (($changed & 0x30000) == 0) {
         dirty |= composer.changed(cardNumber) ? 131072 : 65536;
      }

      int cardHolderDefault = $default & 0x40;
      String cardHolderValue = cardHolder;
      if (cardHolderDefault != 0) {
         dirty |= 0x180000;
      } else if (($changed & 0x180000) == 0) {
         dirty |= composer.changed(cardHolder) ? 1048576 : 524288;
      }

      int bankNameDefault = $default & 0x80;
      if (bankNameDefault != 0) {
         dirty |= 0xc00000;
      } else if (($changed & 0xc00000) == 0) {
         dirty |= composer.changed(bankName) ? 8388608 : 4194304;
      }

      int bankLogoDefault = $default & 0x100;
      if (bankLogoDefault != 0) {
         dirty |= 0x6000000;
      } else if (($changed & 0x6000000) == 0) {
         dirty |= composer.changed(bankLogo) ? 67108864 : 33554432;
      }

      int captionDefault = $default & 0x200;
      if (captionDefault != 0) {
         dirty |= 0x30000000;
      } else if (($changed & 0x30000000) == 0) {
         dirty |= composer.changed(caption) ? 536870912 : 268435456;
      }

      int contentDefault = $default & 0x400;
      if (contentDefault != 0) {
         dirty1 = $changed1 | 6;
      } else if (($changed1 & 6) == 0) {
         // Lambda arguments use changedInstance, so a new lambda instance counts as a change even
         // if it would behave the same.
         dirty1 = $changed1 | (composer.changedInstance(bottomEndContent) ? 4 : 2);
      }

      int lockedDefault = $default & 0x800;
      if (lockedDefault != 0) {
         dirty1 |= 0x30;
      } else if (($changed1 & 0x30) == 0) {
         dirty1 |= composer.changed(locked) ? 32 : 16;
      }

      int hoveredDefault = $default & 0x1000;
      if (hoveredDefault != 0) {
         dirty1 |= 0x180;
      } else if (($changed1 & 0x180) == 0) {
         dirty1 |= composer.changed(hovered) ? 256 : 128;
      }

      int loadingDefault = $default & 0x2000;
      if (loadingDefault != 0) {
         dirty1 |= 0xc00;
      } else if (($changed1 & 0xc00) == 0) {
         dirty1 |= composer.changed(loading) ? 2048 : 1024;
      }

      if (($changed1 & 0x6000) == 0) {
         // onClick has no default bit and is compared by instance, like bottomEndContent.
         dirty1 |= composer.changedInstance(onClick) ? 16384 : 8192;
      }

      int enabledDefault = $default & 0x8000;
      if (enabledDefault != 0) {
         dirty1 |= 0x30000;
      } else if (($changed1 & 0x30000) == 0) {
         dirty1 |= composer.changed(enabled) ? 131072 : 65536;
      }

      int modifierTestTagDefault = $default & 0x10000;
      if (modifierTestTagDefault != 0) {
         dirty1 |= 0x180000;
      } else if (($changed1 & 0x180000) == 0) {
         dirty1 |= composer.changed(modifierTestTag) ? 1048576 : 524288;
      }

      int testTagDefault = $default & 0x20000;
      if (testTagDefault != 0) {
         dirty1 |= 0xc00000;
      } else if (($changed1 & 0xc00000) == 0) {
         dirty1 |= composer.changed(testTag) ? 8388608 : 4194304;
      }

      // Each branch below assigns these locals, either to resolved defaults or to the passed
      // values, so the restart lambda always has a value to capture.
      String bankNameValue;
      String bankLogoValue;
      String captionValue;
      Function3 content;
      String testTagValue;
      String modifierTestTagValue;
      // Runs the body unless every argument is known to be unchanged
      if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (0x492493 & dirty1) != 4793490, dirty & 1)) {
         // Default expressions run inside this defaults group so that, on a restart with valid
         // defaults, they can be skipped instead of re-read from the theme.
         composer.startDefaults();
         ComposableLambda cardHolderLambda = null;
         // Bit 0 of $changed is set on restart through BankCardCellRecompose. If the defaults are
         // still valid, the arguments are already resolved and are kept as passed.
         if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            if (($default & 8) != 0) {
               // Clearing the whole slot to zero stops a value this call resolved itself from
               // being reported as a caller-supplied "same" or "different" state.
               dirty &= ~0x1c00;
            }

            captionValue = caption;
            content = bottomEndContent;
            modifierTestTagValue = modifierTestTag;
            testTagValue = testTag;
            dirty = ($default & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            bankNameValue = bankName;
            bankLogoValue = bankLogo;
         } else {
            // First composition, or defaults invalidated: every defaulted argument is resolved
            // here.
            if (modifierDefault != 0) {
               cellModifier = Modifier3.instance;
            }

            if (($default & 8) != 0) {
               // The theme typography needs the composer, which is why the default is read here
               // rather than by the caller.
               textStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitle();
               dirty &= ~0x1c00;
            }

            if (($default & 0x10) != 0) {
               titleTextColor = ThemeSpacing.INSTANCE.getContainerColor(composer, 6);
               dirty &= ~0xe000;
            }

            if (cardNumberDefault != 0) {
               cardNumberValue = null;
            }

            if (cardHolderDefault != 0) {
               cardHolderValue = null;
            }

            bankNameValue = bankNameDefault != 0 ? null : bankName;
            bankLogoValue = bankLogoDefault != 0 ? null : bankLogo;
            if (captionDefault != 0) {
               captionValue = null;
            } else {
               captionValue = caption;
            }

            content = contentDefault != 0 ? null : bottomEndContent;
            locked = lockedDefault != 0 ? false : locked;
            // hovered resolves to true when defaulted, while locked, loading and enabled resolve
            // to false.
            hovered = hoveredDefault != 0 ? true : hovered;
            loading = loadingDefault != 0 ? false : loading;
            if (enabledDefault != 0) {
               enabled = false;
            }

            modifierTestTagValue = modifierTestTagDefault != 0 ? null : modifierTestTag;
            if (testTagDefault != 0) {
               testTagValue = null;
            } else {
               testTagValue = testTag;
            }
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-214082869, dirty, dirty1, "uz.click.evo.designsystem.components.card.BankCardCell (BankCardCell.kt:64)");
         }

         long titleColor;
         // The loading and normal branches use separate replaceable groups with distinct keys, so
         // switching loading does not mix up the slots the two colour reads use.
         if (loading) {
            composer.startReplaceableGroup(424817084);
            titleColor = ThemeSpacing.INSTANCE.getLoadingTitleColor(composer, 6);
         } else {
            composer.startReplaceableGroup(424818778);
            titleColor = ThemeSpacing.INSTANCE.getTitleColor(composer, 6);
         }

         composer.endReplaceableGroup();
         // This theme colour, not titleTextColor, colours the title text; titleTextColor goes on
         // to BankCardContent as its containerColor.
         long textColor = titleColor;
         // The card-number lambda captures both cardNumber and enabled, so it is rebuilt when
         // either slot reads "different". For example, cardNumber changed gives 0x20000 in dirty's
         // bits 16 to 18, and enabled changed gives 0x20000 in dirty1's bits 16 to 18.
         boolean cardNumberChanged = (dirty & 0x70000) == 131072 | (dirty1 & 0x70000) == 131072;
         // rememberedValue returns the Empty marker on first composition, which also forces the
         // lambda to be built.
         Object cardNumberSlot = composer.rememberedValue();
         if (cardNumberChanged || cardNumberSlot == Composer.Companion.getEmpty()) {
            // A null card number stores null, so BankCardContent gets no leading content and draws
            // no subtitle area.
            if (cardNumberValue != null) {
               boolean shimmer = enabled;
               String number = cardNumberValue;
               cardNumberSlot = ComposableLambdaKt.composableLambdaInstance(-40600763, true, (Function2<Composer, Integer, Unit>) (innerComposer, flags) -> CardNumberText(shimmer, number, innerComposer, flags));
            } else {
               cardNumberSlot = null;
            }

            composer.updateRememberedValue(cardNumberSlot);
         }

         Function2 cardNumberContent = (Function2) cardNumberSlot;
         // Only cardHolder is captured here, so only its slot (bits 19 to 21, 0x100000 for
         // "different") triggers a rebuild.
         boolean cardHolderChanged = (dirty & 0x380000) == 1048576;
         Object cardHolderSlot = composer.rememberedValue();
         if (cardHolderChanged || cardHolderSlot == Composer.Companion.getEmpty()) {
            if (cardHolderValue != null) {
               String holder = cardHolderValue;
               cardHolderLambda = ComposableLambdaKt.composableLambdaInstance(-1582148465, true, (Function2<Composer, Integer, Unit>) (innerComposer, flags) -> CardLabelText(holder, innerComposer, flags));
            }

            // cardHolderLambda starts as null, so a null holder stores null and no header is
            // drawn.
            composer.updateRememberedValue(cardHolderLambda);
            cardHolderSlot = cardHolderLambda;
         }

         Function2 cardHolderContent = (Function2) cardHolderSlot;
         boolean shimmer = enabled;
         TextStyle2 style = textStyle;
         // The title lambda is rebuilt every composition, but composableLambda keys it with the
         // composer, so the same instance is kept and only its block is swapped.
         Function2<Composer, Integer, Unit> titleBlock = (innerComposer, flags) -> CardNameText(shimmer, title, textColor, style, innerComposer, flags);
         ComposableLambda titleContent = ComposableLambdaKt.composableLambda(-1084875505, true, titleBlock, composer, 54);
         // These shifted copies move slot bits from this call's parameter order into
         // BankCardContent's parameter order.
         int shifted = dirty >> 3;
         int shifted1 = dirty1 >> 6;
         int shifted1b = dirty1 >> 3;
         // The title lambda fills the icon slot, the card-number lambda the leading slot and the
         // card-holder lambda the trailing slot. Change bits follow the values. For example, dirty
         // << 9 & 0x70000 moves subtitle's bits 7 to 9 into bits 16 to 18, BankCardContent's title
         // slot. The final 8192 marks BankCardContent's enabled as defaulted, so it resolves to
         // false there.
         BankCardContent(cellModifier, titleContent, cardNumberContent, cardHolderContent, titleTextColor, subtitle, bankNameValue, bankLogoValue, captionValue, content, hovered, locked, loading, false, enabled, testTagValue, modifierTestTagValue, onClick, composer, dirty & 0xe | 0x30 | dirty & 0xe000 | dirty << 9 & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000 | shifted & 0xe000000 | dirty1 << 27 & 0x70000000, shifted1 & 0x70000 | (shifted1b & 0xe000 | (shifted1 & 0xe | dirty1 & 0x70 | shifted1b & 0x380)) | dirty1 & 0x380000 | dirty1 << 9 & 0x1c00000, 8192);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When the body is skipped, the passed values are kept so the restart lambda captures the
         // same arguments again.
         composer.skipToGroupEnd();
         bankNameValue = bankName;
         bankLogoValue = bankLogo;
         modifierTestTagValue = modifierTestTag;
         testTagValue = testTag;
         captionValue = caption;
         content = bottomEndContent;
      }

      // endRestartGroup returns null when this group needs no restart scope; only a non-null scope
      // gets the lambda.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         Modifier3 modifierFinal = cellModifier;
         TextStyle2 textStyleFinal = textStyle;
         long titleTextColorFinal = titleTextColor;
         String cardNumberFinal = cardNumberValue;
         String cardHolderFinal = cardHolderValue;
         String bankNameFinal = bankNameValue;
         String bankLogoFinal = bankLogoValue;
         String captionFinal = captionValue;
         Function3 contentFinal = content;
         boolean lockedFinal = locked;
         boolean hoveredFinal = hovered;
         boolean loadingFinal = loading;
         boolean enabledFinal = enabled;
         String modifierTestTagFinal = modifierTestTagValue;
         String testTagFinal = testTagValue;
         // The lambda captures the resolved values but the original $changed, $changed1 and
         // $default masks. BankCardCellRecompose adds bit 0 so those resolved values are kept.
         scope.updateScope((Function2<Composer, Integer, Unit>) (innerComposer, force) -> BankCardCellRecompose(modifierFinal, title, subtitle, textStyleFinal, titleTextColorFinal, cardNumberFinal, cardHolderFinal, bankNameFinal, bankLogoFinal, captionFinal, contentFinal, lockedFinal, hoveredFinal, loadingFinal, onClick, enabledFinal, modifierTestTagFinal, testTagFinal, $changed, $changed1, $default, innerComposer, force));
      }

   }

   /**
    * Lays out one card cell. icon, title and onClick have no default bit and must come from the
    * caller. When defaulted, the modifier becomes Modifier3.instance, containerColor comes from
    * ThemeSpacing, locked becomes true, and hovered, loading, enabled and selected become false.
    * The other optional arguments become null, and their parts of the layout are left out.
    */
   public static final void BankCardContent(Modifier3 modifier, Function2 icon, Function2 leading, Function2 trailing, long containerColor, String title, String subtitle, String cardNumber, String cardHolder, Function3 bottomEndContent, boolean locked, boolean hovered, boolean loading, boolean enabled, boolean selected, String modifierTestTag, String testTag, Function0 onClick, Composer $composer, int $changed, int $changed1, int $default) {
      int dirty = $changed;
      int dirty1 = $changed1;
      Composer composer = $composer.startRestartGroup(2133313555);
      int modifierDefault = $default & 1;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
      }

      if (($changed & 0x30) == 0) {
         // icon is compared by instance and has no default, so its slot (bits 4 to 6) is always
         // filled from either the caller or this check.
         dirty |= composer.changedInstance(icon) ? 32 : 16;
      }

      int leadingDefault = $default & 4;
      if (leadingDefault != 0) {
         dirty |= 0x180;
      } else if (($changed & 0x180) == 0) {
         dirty |= composer.changedInstance(leading) ? 256 : 128;
      }

      int trailingDefault = $default & 8;
      if (trailingDefault != 0) {
         dirty |= 0xc00;
      } else if (($changed & 0xc00) == 0) {
         dirty |= composer.changedInstance(trailing) ? 2048 : 1024;
      }

      if (($changed & 0x6000) == 0) {
         // A defaulted containerColor skips the comparison and reports "same" (8192) until the
         // theme colour is read in the defaults block.
         dirty |= ($default & 0x10) == 0 && composer.changed(containerColor) ? 16384 : 8192;
      }

      if (($changed & 0x30000) == 0) {
         dirty |= composer.changed(title) ? 131072 : 65536;
      }

      int subtitleDefault = $default & 0x40;
      if (subtitleDefault != 0) {
         dirty |= 0x180000;
      } else if (($changed & 0x180000) == 0) {
         dirty |= composer.changed(subtitle) ? 1048576 : 524288;
      }

      int cardNumberDefault = $default & 0x80;
      if (cardNumberDefault != 0) {
         dirty |= 0xc00000;
      } else if (($changed & 0xc00000) == 0) {
         dirty |= composer.changed(cardNumber) ? 8388608 : 4194304;
      }

      int cardHolderDefault = $default & 0x100;
      if (cardHolderDefault != 0) {
         dirty |= 0x6000000;
      } else if (($changed & 0x6000000) == 0) {
         dirty |= composer.changed(cardHolder) ? 67108864 : 33554432;
      }

      int contentDefault = $default & 0x200;
      if (contentDefault != 0) {
         dirty |= 0x30000000;
      } else if (($changed & 0x30000000) == 0) {
         dirty |= composer.changedInstance(bottomEndContent) ? 536870912 : 268435456;
      }

      int lockedDefault = $default & 0x400;
      if (lockedDefault != 0) {
         // locked opens dirty1 at bits 1 to 3; from here the second mask repeats the same
         // three-bit layout for the remaining parameters.
         dirty1 = $changed1 | 6;
      } else if (($changed1 & 6) == 0) {
         dirty1 = $changed1 | (composer.changed(locked) ? 4 : 2);
      }

      int hoveredDefault = $default & 0x800;
      if (hoveredDefault != 0) {
         dirty1 |= 0x30;
      } else if (($changed1 & 0x30) == 0) {
         dirty1 |= composer.changed(hovered) ? 32 : 16;
      }

      int loadingDefault = $default & 0x1000;
      if (loadingDefault != 0) {
         dirty1 |= 0x180;
      } else if (($changed1 & 0x180) == 0) {
         dirty1 |= composer.changed(loading) ? 256 : 128;
      }

      int enabledDefault = $default & 0x2000;
      if (enabledDefault != 0) {
         dirty1 |= 0xc00;
      } else if (($changed1 & 0xc00) == 0) {
         dirty1 |= composer.changed(enabled) ? 2048 : 1024;
      }

      int selectedDefault = $default & 0x4000;
      if (selectedDefault != 0) {
         dirty1 |= 0x6000;
      } else if (($changed1 & 0x6000) == 0) {
         dirty1 |= composer.changed(selected) ? 16384 : 8192;
      }

      int modifierTestTagDefault = $default & 0x8000;
      if (modifierTestTagDefault != 0) {
         dirty1 |= 0x30000;
      } else if (($changed1 & 0x30000) == 0) {
         dirty1 |= composer.changed(modifierTestTag) ? 131072 : 65536;
      }

      int testTagDefault = $default & 0x10000;
      if (testTagDefault != 0) {
         dirty1 |= 0x180000;
      } else if (($changed1 & 0x180000) == 0) {
         dirty1 |= composer.changed(testTag) ? 1048576 : 524288;
      }

      if (($changed1 & 0xc00000) == 0) {
         // onClick occupies dirty1 bits 22 to 24 and has no default bit.
         dirty1 |= composer.changedInstance(onClick) ? 8388608 : 4194304;
      }

      // resolvedModifier holds the passed modifier until the body resolves it, so on a skip the
      // restart lambda gets the caller's value back.
      Modifier3 resolvedModifier = modifier;
      Function2 trailingValue;
      String modifierTestTagValue;
      Function3 content;
      Function2 leadingValue;
      String testTagValue;
      String cardHolderValue;
      String cardNumberValue;
      String subtitleValue;
      // Runs the body unless every argument is known to be unchanged
      if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (0x492493 & dirty1) != 4793490, dirty & 1)) {
         composer.startDefaults();
         Modifier3 cellModifier;
         // On restart with valid defaults, every argument is already resolved and is taken as
         // passed; only containerColor's slot is cleared when it was defaulted.
         if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            dirty = ($default & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            cellModifier = modifier;
            leadingValue = leading;
            trailingValue = trailing;
            cardNumberValue = cardNumber;
            cardHolderValue = cardHolder;
            content = bottomEndContent;
            modifierTestTagValue = modifierTestTag;
            testTagValue = testTag;
            subtitleValue = subtitle;
         } else {
            if (modifierDefault != 0) {
               cellModifier = Modifier3.instance;
            } else {
               cellModifier = modifier;
            }

            if (leadingDefault != 0) {
               leadingValue = null;
            } else {
               leadingValue = leading;
            }

            trailingValue = trailingDefault != 0 ? null : trailing;
            if (($default & 0x10) != 0) {
               // The default container colour comes from the theme, so it can only be read here,
               // with the composer.
               containerColor = ThemeSpacing.INSTANCE.getContainerColor(composer, 6);
               dirty &= ~0xe000;
            }

            if (subtitleDefault != 0) {
               subtitleValue = null;
            } else {
               subtitleValue = subtitle;
            }

            cardNumberValue = cardNumberDefault != 0 ? null : cardNumber;
            cardHolderValue = cardHolderDefault != 0 ? null : cardHolder;
            content = contentDefault != 0 ? null : bottomEndContent;
            // Unlike BankCardCell, this composable defaults locked to true.
            locked = lockedDefault != 0 ? true : locked;
            if (hoveredDefault != 0) {
               hovered = false;
            }

            if (loadingDefault != 0) {
               loading = false;
            }

            enabled = enabledDefault != 0 ? false : enabled;
            selected = selectedDefault != 0 ? false : selected;
            modifierTestTagValue = modifierTestTagDefault != 0 ? null : modifierTestTag;
            if (testTagDefault != 0) {
               testTagValue = null;
            } else {
               testTagValue = testTag;
            }
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2133313555, dirty, dirty1, "uz.click.evo.designsystem.components.card.BankCardCell (BankCardCell.kt:150)");
         }

         // The interaction source is created once and remembered, so the same instance backs the
         // clickable across recompositions; creating a new one each time would lose press state.
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = InteractionSourceFactory.create();
            composer.updateRememberedValue(remembered);
         }

         MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
         long contentColor;
         // As in BankCardCell, separate replaceable groups keep the loading and normal colour
         // reads in their own slots.
         if (loading) {
            composer.startReplaceableGroup(1414953673);
            contentColor = ThemeSpacing.INSTANCE.getLoadingContentColor(composer, 6);
         } else {
            composer.startReplaceableGroup(1414955527);
            contentColor = ThemeSpacing.INSTANCE.getContentColor(composer, 6);
         }

         composer.endReplaceableGroup();
         Modifier3.Companion companion = Modifier3.instance;
         Modifier3 taggedModifier = Modifier2.testTag(companion.then(cellModifier), modifierTestTagValue);
         // From here the restart lambda captures the resolved modifier rather than the possibly
         // defaulted argument.
         resolvedModifier = cellModifier;
         // Modifier order matters. The width is set first. Clipping to the card shape comes before
         // background, so the fill follows the card's corners. Shimmer is driven by enabled, and
         // click handling sits outermost with the remembered interaction source and a ripple.
         Modifier3 rootModifier = ClickableKt.clickable$default(ShimmerLoadingKt.shimmerLoading(Background.background$default(ClipKt.clip(SizeModifiers.fillMaxWidth$default(taggedModifier, 0.0F, 1, null), ThemeAliasKt.getAppShape(composer, 0).getCard()), containerColor, null, 2, null), enabled, 1000, composer, dirty1 >> 6 & 0x70 | 0x180, 0), interactionSource, RippleKt.ripple$default(false, 0.0F, 0L, 7, null), locked, null, null, onClick, 24, null);
         Arrangement arrangement = Arrangement.INSTANCE;
         Arrangement.Vertical top = arrangement.getTop();
         Alignment2.Companion alignment = Alignment2.instance;
         // The outer column stacks the header slot, the card row and the badge from the top,
         // aligned to the start.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
         int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier3 columnModifier = ComposedModifierKt.materializeModifier(composer, rootModifier);
         LayoutNode.Companion node = LayoutNode.Companion;
         Function0 columnFactory = node.getConstructor();
         // Emitting a node needs an applier; invalidApplier fails fast when there is none.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // When inserting, a new layout node is created; otherwise the existing node is reused.
         // The setIfChanged calls then write only properties that differ from the node's current
         // values.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(columnFactory);
         } else {
            composer.useNode();
         }

         Composer columnUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
         StateUtils.setIfChanged(columnUpdater, columnLocals, node.getSetCompositionLocalMap());
         StateUtils.setIfChanged(columnUpdater, columnHash, node.getSetCompositeKeyHash());
         StateUtils.init(columnUpdater, node.getApplyOnDeferredCompositeKeyHash());
         StateUtils.setIfChanged(columnUpdater, columnModifier, node.getSetModifier());
         // Header slot above the card row
         if (trailingValue == null) {
            // The two branches use distinct group keys, so adding or removing trailing content
            // does not shift the slots that follow.
            composer.startReplaceableGroup(666122028);
         } else {
            composer.startReplaceableGroup(666122029);
            trailingValue.invoke(composer, 0);
         }

         composer.endReplaceableGroup();
         // The card row is full width, a fixed 74dp high, with 12dp horizontal padding, and its
         // children are centred vertically.
         Modifier3 rowModifier = PaddingKt.paddingSymmetric$default(SizeModifiers.height(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), Dp.of(74.0F)), Dp.of(12.0F), 0.0F, 2, null);
         Alignment2.Vertical centerVertically = alignment.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
         int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier3 rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         Function0 rowFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(rowFactory);
         } else {
            composer.useNode();
         }

         Composer rowUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         StateUtils.setIfChanged(rowUpdater, rowLocals, node.getSetCompositionLocalMap());
         StateUtils.setIfChanged(rowUpdater, rowHash, node.getSetCompositeKeyHash());
         StateUtils.init(rowUpdater, node.getApplyOnDeferredCompositeKeyHash());
         StateUtils.setIfChanged(rowUpdater, rowMaterialized, node.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         String titlePart = kotlin.text.k.M1(title, 4);
         // The 80 by 50dp thumbnail gets cardHolder, cardNumber, subtitle and a value derived from
         // title, along with hovered and selected. Its flags come from this call's slots. For
         // example, dirty >> 21 & 0x70 moves cardHolder's bits 25 to 27 into the thumbnail's
         // second slot, bits 4 to 6.
         CardMiniKt.CardMini(SizeModifiers.height(SizeModifiers.width(companion, Dp.of(80.0F)), Dp.of(50.0F)), cardHolderValue, cardNumberValue, subtitleValue, titlePart, false, false, false, hovered, selected, composer, dirty >> 21 & 0x70 | 6 | dirty >> 15 & 0x380 | dirty >> 9 & 0x1c00 | dirty1 << 21 & 0xe000000 | dirty1 << 15 & 0x70000000, 224);
         SpacerKt.Spacer(SizeModifiers.width(companion, Dp.of(12.0F)), composer, 6);
         // weight 1 makes the text column take whatever width the thumbnail, spacer and optional
         // 32dp box leave over.
         Modifier3 textColumnModifier = RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null);
         MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
         int textColumnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
         Modifier3 textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
         Function0 textColumnFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(textColumnFactory);
         } else {
            composer.useNode();
         }

         Composer textColumnUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(textColumnUpdater, textColumnPolicy, node.getSetMeasurePolicy());
         StateUtils.setIfChanged(textColumnUpdater, textColumnLocals, node.getSetCompositionLocalMap());
         StateUtils.setIfChanged(textColumnUpdater, textColumnHash, node.getSetCompositeKeyHash());
         StateUtils.init(textColumnUpdater, node.getApplyOnDeferredCompositeKeyHash());
         StateUtils.setIfChanged(textColumnUpdater, textColumnMaterialized, node.getSetModifier());
         // The title text style is the theme title typography copied with contentColor, so text
         // inside icon inherits it through LocalTextStyle.
         ProvidedValue titleStyle = Text.getLocalTextStyle().provides(TextStyle2.copy$default(ThemeAliasKt.getAppTypo(composer, 0).getTitle(), contentColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null));
         // ContentSlot wraps icon in its own composable lambda group, so it can skip and restart
         // independently of this body.
         ComposableLambda titleSlot = ComposableLambdaKt.composableLambda(9288867, true, (Function2<Composer, Integer, Unit>) (innerComposer, flags) -> ContentSlot(icon, innerComposer, flags), composer, 54);
         int stable = ProvidedValue.$stable;
         CompositionLocalKt.CompositionLocalProvider(titleStyle, titleSlot, composer, stable | 0x30);
         // When leading is present, a 4dp spacer and the leading content follow the title, under
         // the subtitle typography in contentColor.
         if (leadingValue != null) {
            composer.startReplaceableGroup(-1265071383);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(4.0F)), composer, 6);
            Function2 subtitleContent = leadingValue;
            CompositionLocalKt.CompositionLocalProvider(Text.getLocalTextStyle().provides(TextStyle2.copy$default(ThemeAliasKt.getAppTypo(composer, 0).getSubtitle(), contentColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null)), ComposableLambdaKt.composableLambda(-125098626, true, (Function2<Composer, Integer, Unit>) (innerComposer, flags) -> TrailingSlot(subtitleContent, innerComposer, flags), composer, 54), composer, stable | 0x30);
         } else {
            composer.startReplaceableGroup(-1272686657);
         }

         composer.endReplaceableGroup();
         // Closes the text column node opened for the weighted column.
         composer.endNode();
         // When present, bottomEndContent goes in a 32dp box that centres it and receives
         // BoxScopeInstance as its scope.
         if (content == null) {
            composer.startReplaceableGroup(1951686846);
            composer.endReplaceableGroup();
         } else {
            composer.startReplaceableGroup(1951686847);
            Modifier3 boxModifier = SizeModifiers.size(companion, Dp.of(32.0F), Dp.of(32.0F));
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(alignment.getCenter(), false);
            int boxHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier3 boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 boxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
               ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(boxFactory);
            } else {
               composer.useNode();
            }

            Composer boxUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(boxUpdater, boxLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(boxUpdater, boxHash, node.getSetCompositeKeyHash());
            StateUtils.init(boxUpdater, node.getApplyOnDeferredCompositeKeyHash());
            StateUtils.setIfChanged(boxUpdater, boxMaterialized, node.getSetModifier());
            content.invoke(BoxScopeInstance.INSTANCE, composer, 6);
            composer.endNode();
            composer.endReplaceableGroup();
         }

         // Closes the card row node; anything after this is added to the outer column.
         composer.endNode();
         // Badge below the card row
         if (testTagValue != null) {
            composer.startReplaceableGroup(667703897);
            // The badge uses the theme badge text colour, badge typography and badge background,
            // clipped to the badge shape.
            long badgeTextColor = ThemeAliasKt.getAppColor(composer, 0).getText().getOnBadge();
            TextStyle2 badgeStyle = ThemeAliasKt.getAppTypo(composer, 0).getBadge();
            int textAlign = TextAlign2.INSTANCE.getCenter();
            // The testTag argument is shown as the badge's text. Its slot moves from dirty1 bits
            // 19 to 21 down to bits 1 to 3 (>> 18 & 0xe) to become the text argument's change
            // state.
            Text.Text(testTagValue, PaddingKt.padding(Background.background$default(ClipKt.clip(PaddingKt.paddingSymmetric$default(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), Dp.of(12.0F), 0.0F, 2, null), ThemeAliasKt.getAppShape(composer, 0).getBadge()), ThemeAliasKt.getAppColor(composer, 0).getBackground().getBadge(), null, 2, null), Dp.of(8.0F), Dp.of(4.0F)), badgeTextColor, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0, null, badgeStyle, composer, dirty1 >> 18 & 0xe, 3120, 55288);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(12.0F)), composer, 6);
         } else {
            composer.startReplaceableGroup(659541721);
         }

         composer.endReplaceableGroup();
         // Closes the outer column, the node opened for the clickable root modifier.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipped, every local keeps its passed value, so the restart lambda replays the
         // caller's arguments unchanged.
         composer.skipToGroupEnd();
         trailingValue = trailing;
         subtitleValue = subtitle;
         content = bottomEndContent;
         modifierTestTagValue = modifierTestTag;
         testTagValue = testTag;
         leadingValue = leading;
         cardNumberValue = cardNumber;
         cardHolderValue = cardHolder;
      }

      Modifier3 scopeModifier = resolvedModifier;
      // A null scope means no restart is needed, and no lambda is registered.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         Function2 leadingFinal = leadingValue;
         Function2 trailingFinal = trailingValue;
         long containerColorFinal = containerColor;
         String subtitleFinal = subtitleValue;
         String cardNumberFinal = cardNumberValue;
         String cardHolderFinal = cardHolderValue;
         Function3 contentFinal = content;
         boolean lockedFinal = locked;
         boolean hoveredFinal = hovered;
         boolean loadingFinal = loading;
         boolean enabledFinal = enabled;
         boolean selectedFinal = selected;
         String modifierTestTagFinal = modifierTestTagValue;
         String testTagFinal = testTagValue;
         // As in BankCardCell, resolved values are captured with the original masks, and
         // BankCardContentRecompose sets bit 0 so defaults are not recomputed.
         scope.updateScope((Function2<Composer, Integer, Unit>) (innerComposer, force) -> BankCardContentRecompose(scopeModifier, icon, leadingFinal, trailingFinal, containerColorFinal, title, subtitleFinal, cardNumberFinal, cardHolderFinal, contentFinal, lockedFinal, hoveredFinal, loadingFinal, enabledFinal, selectedFinal, modifierTestTagFinal, testTagFinal, onClick, $changed, $changed1, $default, innerComposer, force));
      }

   }

   /**
    * Body of the card-number lambda that BankCardCell caches, with enabled passed in as $locked.
    * While the flag is set, the text is empty and shimmerLoadingWithClip gets the same flag.
    * Unlike CardNameText, it passes no colour or style argument of its own.
    */
   public static final Unit CardNumberText(boolean $locked, String cardNumber, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-40600763, $changed, -1, "uz.click.evo.designsystem.components.card.BankCardCell.<anonymous>.<anonymous>.<anonymous> (BankCardCell.kt:69)");
         }

         String text = $locked ? "" : cardNumber;
         int textAlign = TextAlign2.INSTANCE.getCenter();
         // The fixed test tag "search_card_number" is always present, like the one on the title
         // text.
         Text.Text(text, ShimmerLoadingKt.shimmerLoadingWithClip(Modifier2.testTag(SizeModifiers.fillMaxWidth$default(Modifier3.instance, 0.0F, 1, null), "search_card_number"), $locked, null, $composer, 6, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0, null, null, $composer, 0, 3120, 120828);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Body of the card-holder lambda that BankCardCell caches. BankCardContent draws it as trailing
    * content above the card row, centred in the theme's secondary text colour and label
    * typography.
    */
   public static final Unit CardLabelText(String $cardHolder, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1582148465, $changed, -1, "uz.click.evo.designsystem.components.card.BankCardCell.<anonymous>.<anonymous>.<anonymous> (BankCardCell.kt:84)");
         }

         long labelColor = ThemeAliasKt.getAppColor($composer, 0).getText().getSecondary();
         TextStyle2 labelStyle = ThemeAliasKt.getAppTypo($composer, 0).getLabel();
         int textAlign = TextAlign2.INSTANCE.getCenter();
         // Padding is 12dp on the two sides given to paddingSides; the other two sides keep its
         // defaults.
         Text.Text($cardHolder, PaddingKt.paddingSides$default(SizeModifiers.fillMaxWidth$default(Modifier3.instance, 0.0F, 1, null), Dp.of(12.0F), Dp.of(12.0F), 0.0F, 0.0F, 12, null), labelColor, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0, null, labelStyle, $composer, 48, 3120, 55288);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Wraps a caller lambda in its own skippable group. BankCardContent uses it for icon under the
    * provided title style; the lambda is invoked with flags 0, so it makes its own change checks.
    */
   public static final Unit ContentSlot(Function2 $subtitle, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(9288867, $changed, -1, "uz.click.evo.designsystem.components.card.BankCardCell.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BankCardCell.kt:193)");
         }

         $subtitle.invoke($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Same wrapper as ContentSlot, used by BankCardContent for the leading content under the
    * subtitle style.
    */
   public static final Unit TrailingSlot(Function2 $title, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-125098626, $changed, -1, "uz.click.evo.designsystem.components.card.BankCardCell.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BankCardCell.kt:200)");
         }

         $title.invoke($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
