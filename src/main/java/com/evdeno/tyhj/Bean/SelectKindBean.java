package com.evdeno.tyhj.Bean;

/**
 * One product kind: id and name. Both start as empty strings.
 */
public class SelectKindBean {
    private String id = "";
    private String name = "";

    public SelectKindBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
