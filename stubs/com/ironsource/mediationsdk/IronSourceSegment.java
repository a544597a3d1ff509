// Stand-in for the ironSource mediation SDK's user segment, which can't be had here: it only stores the values.
package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores values unchecked, while the SDK's own segment rejects invalid ones such as an
 * out-of-range age.
 */
public class IronSourceSegment {
    private int age;
    private int level;
    private double iapTotal;
    private boolean paying;
    private String gender;
    private String segmentName;
    private long userCreationDate;
    private final Map<String, String> custom = new HashMap<>();

    public void setAge(int age) { this.age = age; }

    public void setLevel(int level) { this.level = level; }

    public void setIAPTotal(double iapTotal) { this.iapTotal = iapTotal; }

    public void setIsPaying(boolean paying) { this.paying = paying; }

    public void setGender(String gender) { this.gender = gender; }

    public void setSegmentName(String segmentName) { this.segmentName = segmentName; }

    public void setUserCreationDate(long userCreationDate) { this.userCreationDate = userCreationDate; }

    public void setCustom(String key, String value) { custom.put(key, value); }
}
