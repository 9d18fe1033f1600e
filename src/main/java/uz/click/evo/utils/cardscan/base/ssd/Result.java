package uz.click.evo.utils.cardscan.base.ssd;

import java.util.ArrayList;
import java.util.List;

/** The boxes kept by PredictionAPI (corner form) and, at the same index, each box's class. */
public class Result {
    public final List<float[]> pickedBoxes = new ArrayList<>();
    public final List<Integer> pickedLabels = new ArrayList<>();
}
