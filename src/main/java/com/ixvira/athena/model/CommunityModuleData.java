/*
 * Serializable group bound by Jackson that holds a name, an int type and a list of
 * CommunityFragmentItemData. The list reference is stored and returned as is, so changes made
 * through getModules show up in this object. The list is null when the JSON omits it.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityModuleData implements Serializable {

    List<CommunityFragmentItemData> modules;
    String name;
    int type;

    public List<CommunityFragmentItemData> getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setModules(List<CommunityFragmentItemData> modules) {
        this.modules = modules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
