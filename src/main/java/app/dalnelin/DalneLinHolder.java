/*
 * Static access point for the shared DalneLin. getInstance throws a NullPointerException until
 * initInstance has stored the DalneLinInternal singleton.
 */
package app.dalnelin;

public class DalneLinHolder {
    public static DalneLin instance;

    public static DalneLin getInstance() {
        if (instance == null) {
            throw new NullPointerException("please instance the dalnelin in the custom application");
        }
        return instance;
    }

    public static DalneLin initInstance() {
        instance = DalneLinInternal.getOrCreate();
        return instance;
    }
}
