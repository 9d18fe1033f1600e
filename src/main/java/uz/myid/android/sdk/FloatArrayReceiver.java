/*
 * DataReceiver variant whose receive method takes its data as a float array.
 */
package uz.myid.android.sdk;

public interface FloatArrayReceiver extends DataReceiver {

     void receive(float[] floats);
}
