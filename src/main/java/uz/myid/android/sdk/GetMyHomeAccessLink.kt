package uz.myid.android.sdk

data class GetMyHomeAccessLink(@t3d(name = "home_id") val homeId: Long){
}
