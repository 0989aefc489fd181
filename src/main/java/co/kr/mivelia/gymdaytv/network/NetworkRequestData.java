/*
 * Holds a request's parameter map, stored and returned as given; it is null until set.
 */
package co.kr.mivelia.gymdaytv.network;

import java.util.HashMap;

public class NetworkRequestData {

    private HashMap<String, String> mParameter;

    public void setParameter(HashMap<String, String> mParameter) {
        this.mParameter = mParameter;
    }

    public HashMap<String, String> getParameter() {
        return mParameter;
    }

}
