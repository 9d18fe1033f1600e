package uz.click.evo;

/**
 * Intentionally empty.
 */
public class DataBindingTriggerClass {
}
