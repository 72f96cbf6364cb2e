/*
 * Holds one analytics event rule mapped from JSON and derives the keys and value lists used to
 * send it. GetEventKey builds a key once from EventName, the time settings and, for eCPM
 * conditions, the bounds in Evaluator. It caches the key in the transient EventKey and rewrites
 * the Evaluator placeholder. SetKeyValue derives the index and Singular keys from that key. The
 * two list getters parse JSON number arrays on first use and cache them.
 */
package com.nf.model;

import com.alibaba.fastjson2.JSON;

import constants.ConfigKeys;

import java.util.List;

import com.alibaba.fastjson2.annotation.JSONField;

import app.util3.StringUtils;

/**
 * 事件配置
 */
public class AnalyticsConfig {
    /**
     * 事件ID
     */
    public transient String EventKey;
    /**
     * 事件ID
     */
    @JSONField(name = "EventName")
    public String EventName;
    /**
     * 事件ID
     */
    public transient String EventKeyIdx;
    /**
     * Singular 事件ID
     */
    public transient String EventSingularKey;
    /**
     * Set by SetKeyValue to EventKey plus "SIdx".
     */
    public transient String EventSingularKeyIdx;
    /**
     * 计算事件的类型  0普通 101天 102小时
     */
    @JSONField(name = "TimeType")
    public int TimeType;
    /**
     * 当TimeType为102的时候 小时的具体时间
     */
    @JSONField(name = "TimeValue")
    public int TimeValue;
    /**
     * 发送事件的条件类型, 50401为eCPM条件
     */
    @JSONField(name = "ConditionType")
    public int ConditionType;
    /**
     * 条件公式
     */
    @JSONField(name = "Evaluator")
    public String Evaluator;

    @JSONField(name = "FirebaseValue")
    public String FirebaseValue;
    @JSONField(name = "SingularValue")
    public String SingularValue;
    /**
     * 状态
     */
    @JSONField(name = "Status")
    public int Status;

    /**
     * Null until the matching getter parses a non-empty value; later calls reuse it.
     */
    private transient List<Double> mFirebaseList;
    private transient List<Double> mSingularList;

    public AnalyticsConfig() {
        this.Status = 1;
        this.FirebaseValue = "";
        this.SingularValue = "";
        this.TimeType = 0;
        this.TimeValue = 0;
        this.ConditionType = 0;
        this.Evaluator = "";
    }

    /**
     * Example: EventName "Ad", TimeType 102, TimeValue 24 gives "AdNew24h", and TimeType 101 gives
     * "AdDay". With ConditionType 50401 and a split whose second part is "0.5", the result is
     * "AdEcpm0_5e". With four parts "0.5" and "1.2" it is "AdEcpm0_5to1_2e". Any other part count
     * yields just "Ecpme".
     */
    public String GetEventKey() {
        if (StringUtils.isEmpty(this.EventKey)) {
            // The builder is shared through StringUtils, so it is cleared before and after use.
            StringUtils.getBuilder().setLength(0);
            StringUtils.getBuilder().append(this.EventName);
            if (this.TimeType == 101) {
                StringUtils.getBuilder().append("Day");
            } else if (this.TimeType == 102) {
                StringUtils.getBuilder().append("New");
                StringUtils.getBuilder().append(this.TimeValue).append("h");
            }

            if (this.ConditionType == 50401) {
                String condition =  this.Evaluator;
                StringUtils.getBuilder().append("Ecpm");
                String[] ops = StringUtils.splitOperators(condition);
                if (ops.length == 2) {
                    StringUtils.getBuilder().append(ops[1].replace('.', '_'));
                } else if (ops.length == 4) {
                    StringUtils.getBuilder().append(ops[1].replace('.', '_'));
                    StringUtils.getBuilder().append("to");
                    StringUtils.getBuilder().append(ops[3].replace('.', '_'));
                }
                StringUtils.getBuilder().append("e");
                // Runs only on the first build, after Evaluator was split; cached calls skip it.
                Evaluator = Evaluator.replace(ConfigKeys.ECPM_PLACEHOLDER, "#{ecpm}");
            }

            // Once cached, later changes to EventName or the time fields leave the key as it is.
            this.EventKey = StringUtils.getBuilder().toString();
            StringUtils.getBuilder().setLength(0);
        }
        return this.EventKey;
    }

    /**
     * Example: "[1.5,3]" parses to [1.5, 3.0]. A value that is empty or brackets only leaves the
     * result null.
     */
    public List<Double> GetFirebaseList() {
        if (this.mFirebaseList == null && !StringUtils.isEmptyOrBrackets(this.FirebaseValue)) {
            this.mFirebaseList = JSON.parseArray(this.FirebaseValue, Double.class);
        }
        return this.mFirebaseList;
    }

    public List<Double> GetSingularList() {
        if (this.mSingularList == null && !StringUtils.isEmptyOrBrackets(this.SingularValue)) {
            this.mSingularList = JSON.parseArray(this.SingularValue, Double.class);
        }
        return this.mSingularList;
    }

    /**
     * Example: key "AdDay" gives "AdDayIdx", "AdDayS" and "AdDaySIdx".
     */
    public void SetKeyValue() {
        this.EventKey = this.GetEventKey();
        this.EventKeyIdx = this.EventKey + "Idx";
        this.EventSingularKey = this.EventKey + "S";
        this.EventSingularKeyIdx = this.EventSingularKey + "Idx";
    }
}
