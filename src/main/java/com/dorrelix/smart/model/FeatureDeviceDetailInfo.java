/*
 * Returned by the three rule-detail requests for a device. The caller picks one feature and one of
 * its items and passes both to the condition and action builders, which copy identifiers from the
 * feature and the value, name, data type and judge method from the item.
 */
package com.dorrelix.smart.model;

import java.util.List;

/**
 * One feature of a device, with the items that ScenePresenter.parseFeatureSchema makes of its schema.
 */
public class FeatureDeviceDetailInfo {

    /**
     * DEVICE_EVENT or DEVICE_ACTION for the event and action features.
     */
    private String category;
    /**
     * V3_STATUS for status features.
     */
    private String type;
    /**
     * The raw schema text that the items are made from.
     */
    private String featureSchema;
    private String domainIdentifier;
    private String identifier;
    /**
     * Null unless filled, as in tests that build a feature by hand.
     */
    private List<FeatureItem> featureItems;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeatureSchema() {
        return featureSchema;
    }

    public void setFeatureSchema(String featureSchema) {
        this.featureSchema = featureSchema;
    }

    public String getDomainIdentifier() {
        return domainIdentifier;
    }

    public void setDomainIdentifier(String domainIdentifier) {
        this.domainIdentifier = domainIdentifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public List<FeatureItem> getFeatureItems() {
        return featureItems;
    }

    public void setFeatureItems(List<FeatureItem> featureItems) {
        this.featureItems = featureItems;
    }

    /**
     * One choosable value of the feature, such as on or off, or a work mode like Heat.
     */
    public static class FeatureItem {

        private String featureName;
        /**
         * Keeps the schema value's type: Intrusion as a String, 1 as an Integer, false as a
         * Boolean.
         */
        private Object featureValue;
        private String dataType;
        private String judgeMethod;

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public Object getFeatureValue() {
            return featureValue;
        }

        public void setFeatureValue(Object featureValue) {
            this.featureValue = featureValue;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getJudgeMethod() {
            return judgeMethod;
        }

        public void setJudgeMethod(String judgeMethod) {
            this.judgeMethod = judgeMethod;
        }
    }
}
