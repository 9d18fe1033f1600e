package uz.myid.android.sdk;

public abstract class EmptyBase {}
