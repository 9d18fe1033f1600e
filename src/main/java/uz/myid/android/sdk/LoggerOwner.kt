package uz.myid.android.sdk

/** What a logger is created for (ProfileFactory.createDefaultProfile). */
interface LoggerOwner
