/*
 * Serializable holder for four JSON values that Jackson binds through the getters and setters,
 * ignoring unknown properties. moduleId and moduleName are stored side by side, with no check that
 * they agree.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityGuideData implements Serializable {

    String guideDesc;
    String guidePic;
    int moduleId;
    String moduleName;

    public String getGuideDesc() {
        return guideDesc;
    }

    public String getGuidePic() {
        return guidePic;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public void setGuidePic(String guidePic) {
        this.guidePic = guidePic;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
