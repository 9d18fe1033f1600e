package uz.myid.android.sdk;

public class RunningAverage {
    public int count;
    public float sum;

    /**
     * The mean is sum / count. Example: sum 10 over count 4 gives 2.5.
     */
    public void addValue(float value) {
        float newSum = this.sum + value;
        this.sum = newSum;
        int newCount = this.count + 1;
        this.count = newCount;
        // halve both before the counter overflows; the average stays the same
        if (newCount == Integer.MAX_VALUE) {
            this.sum = newSum / 2.0f;
            this.count = newCount / 2;
        }
    }
}
