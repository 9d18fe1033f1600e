package uz.myid.android.sdk

/**
 * Launches the activities that compose screens start for a result (card scan, preview, QR scan,
 * ...); one is created per activity and handed to the theme so screens can reach it.
 */
interface ActivityRouter
