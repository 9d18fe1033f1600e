package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface RemoteFetcher {
    /**
     * The returned Object may be a coroutine suspension marker instead of the data.
     */
    Object fetchData(String firstText, String secondText, String thirdText, String fourthText, int firstNumber, int secondNumber, int thirdNumber, Continuation continuation);
}
