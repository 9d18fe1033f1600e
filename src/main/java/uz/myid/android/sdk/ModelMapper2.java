package uz.myid.android.sdk;

import java.util.Map;

/**
 * Contract of eight operations on untyped values, passing plain Object, Map, int or boolean, plus
 * one StubHelpers.Marker2 result.
 */
public interface ModelMapper2 {
    boolean isEmpty(Object obj);

    int findIndex(int i, Object obj, Object obj2);

    Map toMap(Object obj);

    Object merge(Object obj, Object obj2);

    Object unwrap(Object obj);

    Map toParamMap(Object obj);

    Object normalize(Object obj);

    StubHelpers.Marker2 parseHeader(Object obj);
}
