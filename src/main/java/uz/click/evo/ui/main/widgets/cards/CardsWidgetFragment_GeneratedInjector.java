package uz.click.evo.ui.main.widgets.cards;

/** Implemented by the fragment component: fills CardsWidgetFragment's @Inject fields. */
public interface CardsWidgetFragment_GeneratedInjector {
    void injectCardsWidgetFragment(CardsWidgetFragment fragment);
}
