package uz.myid.android.sdk;

import java.util.List;

public abstract class WorkDataFactory {
   /**
    * Turns the list of inputs into an androidx.work.b instance; the element type is not
    * constrained here.
    */
   public abstract androidx.work.b buildData(List inputs);
}
