/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package com.unity3d.scar.adapter.common;

public abstract class m_2 {
    private final c_2 code;
    private final String description;
    private final Object[] errorDetails;

    public m_2(c_2 code, String description, Object... errorDetails) {
        this.code = code;
        this.description = description;
        this.errorDetails = errorDetails;
    }

    public c_2 getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Object[] getErrorDetails() {
        return errorDetails;
    }

    public abstract String getDomain();

    @Override
    public String toString() {
        return getDomain() + " " + code + ": " + description;
    }
}
