/*
 * Holds one process-wide static boolean, false until setFlag changes it.
 */
package app.util2;

public class GlobalFlags {

    public static boolean flag = false;

    public static boolean getFlag(){
        return flag;
    }

    public static void setFlag(boolean f){
        flag = f;
    }
}
