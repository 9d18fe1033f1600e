/*
 * Draws a count badge: a box whose shape and padding depend on the length of count, holding count
 * as text, with size and text style chosen by isLarge. The colors fall back to app theme values
 * when the defaults bits request it. After drawing, the method registers updateCountMessagesText
 * as its restart action, which calls it again with the resolved arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class CountMessagesTextKt {
	public static Unit updateCountMessagesText(String count, boolean isLarge, long backgroundColor, long textColor,
											   t6f modifier, int changed, int defaults, lt5 composer,
											   int recomposeChanged) {
		// Passes changed with bit 0 set, through cqk.a, and uses the composer given to the
		// restart.
		CountMessagesText(count, isLarge, backgroundColor, textColor, modifier, composer, cqk.a(changed | 1), defaults);
		return Unit.INSTANCE;
	}

	public static final void CountMessagesText(String count, boolean isLarge, long backgroundColor, long textColor,
											   t6f modifier, lt5 composer, int changed, int defaults) {
		t6f currentModifier;
		lt5 restartComposer = composer.k(-1058567926);
		// Each parameter has a 3-bit slot in dirty: count in bits 1-3, isLarge in 4-6,
		// backgroundColor in 7-9, textColor in 10-12 and modifier in 13-15. When the caller left a
		// slot empty, the composer is asked; the upper value (4, 32, 256, 2048, 16384) marks a
		// change and the lower one no change, and a defaulted color counts as no change.
		int dirty = (changed & 6) == 0 ? (restartComposer.Z(count) ? 4 : 2) | changed : changed;
		if ((changed & 48) == 0) {
			dirty |= restartComposer.c(isLarge) ? 32 : 16;
		}
		if ((changed & 384) == 0) {
			dirty |= ((defaults & 4) == 0 && restartComposer.f(backgroundColor)) ? 256 : 128;
		}
		if ((changed & 3072) == 0) {
			dirty |= ((defaults & 8) == 0 && restartComposer.f(textColor)) ? 2048 : 1024;
		}
		int modifierDefault = defaults & 16;
		if (modifierDefault != 0) {
			dirty |= 24576;
		} else if ((changed & 24576) == 0) {
			dirty |= restartComposer.Z(modifier) ? 16384 : 8192;
		}
		// t is given false only when every slot's low bit (2, 16, 128, 1024, 8192) is set and bit
		// 0 is clear. When t returns false, the body is skipped via Q().
		if (restartComposer.t((dirty & 9363) != 9362, dirty & 1)) {
			restartComposer.L();
			// Theme colors replace the arguments only in this branch. -897 and -7169 clear the
			// background slot (bits 7-9) and the text slot (bits 10-12).
			if ((changed & 1) == 0 || restartComposer.S()) {
				if ((defaults & 4) != 0) {
					backgroundColor = AppTheme.getAppColor(restartComposer, 0).getBackground().getAccent();
					dirty &= -897;
				}
				if ((defaults & 8) != 0) {
					dirty &= -7169;
					textColor = AppTheme.getAppColor(restartComposer, 0).getText().getInverse();
				}
				currentModifier = modifierDefault != 0 ? t6f.a : modifier;
			} else {
				restartComposer.Q();
				if ((defaults & 4) != 0) {
					dirty &= -897;
				}
				if ((defaults & 8) != 0) {
					dirty &= -7169;
				}
				currentModifier = modifier;
			}
			restartComposer.C();
			if (qt5.j()) {
				qt5.m(-1058567926, dirty, -1,
					  "uz.click.evo.designsystem.components.text.CountMessagesText (CountMessageText.kt:31)");
			}
			float size = isLarge ? fv8.h(20.0F) : fv8.h(16.0F);
			// short counts get a circular badge, longer ones a rounded one with padding
			srl shape = 1 <= count.length() && count.length() < 3 ? trl.f() :
					trl.c(fv8.h(16.0F));
			// As with the shape, an empty count falls into the longer branch, because only lengths
			// 1 and 2 get zero padding; every other length gets t8i.f with 5 and 2.
			x8i padding = 1 <= count.length() && count.length() < 3 ? t8i.e(fv8.h(0.0F)) :
					t8i.f(fv8.h(5.0F), fv8.h(2.0F));
			t6f backgroundModifier = c12.d(
					th4.a(q8n.k(q8n.z(currentModifier, size, 0.0F, 2, null), size, 0.0F, 2, null), shape),
					backgroundColor, null, 2, null);
			iie measurePolicy = hp2.h(lk0.a.e(), false);
			int compositeKeyHash = Long.hashCode(rq5.b(restartComposer, 0));
			nu5 localMap = restartComposer.w();
			t6f materializedModifier = kt5.e(restartComposer, backgroundModifier);
			ct5.a nodeCompanion = ct5.P;
			Function0 nodeFactory = nodeCompanion.b();
			if (restartComposer.o() == null) {
				rq5.d();
			}
			restartComposer.N();
			if (restartComposer.i()) {
				restartComposer.P(nodeFactory);
			} else {
				restartComposer.y();
			}
			lt5 updater = mgq.b(restartComposer);
			mgq.e(updater, measurePolicy, nodeCompanion.d());
			mgq.e(updater, localMap, nodeCompanion.f());
			mgq.e(updater, compositeKeyHash, nodeCompanion.c());
			mgq.d(updater, nodeCompanion.a());
			mgq.e(updater, materializedModifier, nodeCompanion.e());
			np2 boxScope = np2.a;
			t6f textModifier = t8i.l(t6f.a, padding);
			int textAlign = avo.b.a();
			r5p textStyle;
			if (isLarge) {
				restartComposer.a0(-393073155);
				textStyle = AppTheme.getAppTypo(restartComposer, 0).getLabel();
			} else {
				restartComposer.a0(-393071835);
				textStyle = r5p.c(AppTheme.getAppTypo(restartComposer, 0).getLabel(), 0L, h6p.i(9), null, null, null,
								  null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null,
								  0, 0, null, 16777213, null);
			}
			restartComposer.U();
			// dirty & 14 forwards the count slot, and the shift by 3 moves the textColor slot into
			// bits 7-9.
			a3p.b(count, textModifier, textColor, 0L, null, null, null, 0L, null, avo.h(textAlign), 0L, 0, false, 1, 0,
				  null, textStyle,
				  restartComposer, dirty & 14 | (dirty >> 3) & 896, 3072, 56824);
			restartComposer.B();
			if (qt5.j()) {
				qt5.l();
			}
		} else {
			restartComposer.Q();
			currentModifier = modifier;
		}
		n7m scope = restartComposer.p();
		if (scope != null) {
			// The resolved colors and modifier are captured, so a restart passes any theme colors
			// chosen above as plain arguments, together with the original changed and defaults.
			long finalBackgroundColor = backgroundColor;
			long finalTextColor = textColor;
			t6f finalModifier = currentModifier;
			scope.a((Function2<lt5, Integer, Unit>) (recomposer, recomposeChanged) -> updateCountMessagesText(count,
					isLarge, finalBackgroundColor, finalTextColor, finalModifier, changed, defaults, recomposer,
					recomposeChanged));
		}
	}
}
