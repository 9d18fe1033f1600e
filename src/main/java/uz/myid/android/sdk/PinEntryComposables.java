package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the pin entry screen's composable lambdas. Each lambda is created once with a fixed key,
 * so its identity stays the same across compositions.
 */
public final class PinEntryComposables {
    public static final PinEntryComposables INSTANCE=new PinEntryComposables();
    /**
     * hintContent and screenContent stay null until the static block runs. Class initialization
     * completes before any outside access.
     */
    public static Function2 titleContent= ComposableLambdaKt.c(-591599817,false,
            (Function2<Composer, Integer, Unit>) PinEntryComposables::Title);
    public static Function2 hintContent;
    public final Function2 getHintContent(){return hintContent;}
    public static Function2 screenContent;

    static {
        hintContent= ComposableLambdaKt.c(-846591505,false,
                (Function2<Composer, Integer, Unit>) PinEntryComposables::Hint);

        screenContent= ComposableLambdaKt.c(-285950856,false,
                (Function2<Composer, Integer, Unit>) PinEntryComposables::Screen);
    }

    public static Unit Title(Composer composer,int i){
        // The lambda has no parameters of its own, so (i & 3) != 2 skips the body unless it is
        // forced or the caller passed no stability info.
        if(composer.t((i&3)!=2,i&1)){
            if (ComposerTracing.j()){
                ComposerTracing.m(-591599817,i,-1,"uz.click.evo.screens.pinentry.ComposableSingletons$PinEntryScreenKt.lambda$-591599817.<anonymous> (PinEntryScreen.kt:214)");

            }
            Icon.c(PainterResources.c(ResourceIds14.resIdW0,composer,0),null,null, ThemeAliasKt.getAppColor(composer,0).c().g(),composer,Painter.g|0b110000,4);
            if (ComposerTracing.j()) {
                ComposerTracing.l();

            }

        }else{
            composer.Q();

        }
        return Unit.a;

    }


    public static Unit Hint(Composer composer,int i){
        if(composer.t((i&3)!=2,i&1)){
            if (ComposerTracing.j()){
                ComposerTracing.m(-846591505,i,-1,"uz.click.evo.screens.pinentry.ComposableSingletons$PinEntryScreenKt.lambda$-846591505.<anonymous> (PinEntryScreen.kt:237)");

            }
            Icon.c(PainterResources.c(ResourceIds14.resIdLowerJ0,composer,0),null, SizeModifiers.t(Modifier.Companion,Dp.h(24.0F)),0L,composer,Painter.g|0b110110000,8);
            if (ComposerTracing.j()) {
                ComposerTracing.l();

            }

        }else{
            composer.Q();

        }
        return Unit.a;

    }

    /**
     * Renders PinEntryContent with a default state and handlers that do nothing.
     */
    public static Unit Screen(Composer composer,int i){
        if(composer.t((i&3)!=2,i&1)){
            if (ComposerTracing.j()){
                ComposerTracing.m(-285950856,i,-1,"uz.click.evo.screens.pinentry.ComposableSingletons$PinEntryScreenKt.lambda$-285950856.<anonymous> (PinEntryScreen.kt:378)");

            }
            // 524287 = 2^19 - 1, one mask bit for each of the 19 leading arguments, so every field
            // takes its default value and the literals passed here are ignored.
            final PinEntryState state=new PinEntryState(false,false,null,0,null,false,false,false,false,false,false,false,false,false,false,false,false,false,false,524287,null);
            final Modifier.Companion modifierCompanion=Modifier.Companion;
            // Each handler is remembered on the first composition and never rebuilt. The slots are
            // read in call order, so these I() calls must keep their sequence.
            Object value=composer.I();
            final Composer.Companion composerCompanion=Composer.Companion;
            if(value==composerCompanion.a()){
                value=(Function1<String, Unit>) it->onPinChanged(it);
                composer.z(value);

            }
            final Function1 pinChanged=(Function1) value;
            Object value2=composer.I();
            if(value2==composerCompanion.a()){
                value2=(Function0<Unit>) ()->onBackClick();
                composer.z(value2);

            }
            final Function0 backClick=(Function0) value2;
            Object value3=composer.I();
            if(value3==composerCompanion.a()){
                value3=(Function0<Unit>) ()->onCancelClick();
                composer.z(value3);

            }
            final Function0 cancelClick=(Function0) value3;

            Object value4=composer.I();
            if(value4==composerCompanion.a()){
                value4=(Function0<Unit>) ()->onFingerprintClick();
                composer.z(value4);

            }
            final Function0 fingerprintClick=(Function0) value4;
            Object value5=composer.I();
            if(value5==composerCompanion.a()){
                value5=(Function0<Unit>) ()->onHelpClick();
                composer.z(value5);

            }
            final Function0 helpClick=(Function0) value5;

            Object value6=composer.I();
            if(value6==composerCompanion.a()){
                value6=(Function0<Unit>) ()->onLogoutClick();
                composer.z(value6);

            }

            PinEntryScreenKt.PinEntryContent(state,modifierCompanion,pinChanged,backClick,cancelClick,fingerprintClick,null,helpClick,(Function0) value6,null,null,null,composer,113470902,0,3648);
            if (ComposerTracing.j()) {
                ComposerTracing.l();

            }


        }else{
            composer.Q();

        }
        return Unit.a;

    }
        /**
         * No-op handlers; every interaction on this screen does nothing.
         */
        public
        static final Unit onPinChanged(String it){return Unit.a;
    }

    public static final Unit onBackClick(){return Unit.a;
    }

    public static final Unit onCancelClick(){return Unit.a;
    }

    public static final Unit onFingerprintClick(){return Unit.a;
    }

    public static final Unit onHelpClick(){return Unit.a;
    }
    public static final Unit onLogoutClick(){return Unit.a;
    }


    public final Function2 getTitleContent(){return titleContent;
    }
}
