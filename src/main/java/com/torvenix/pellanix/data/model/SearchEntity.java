package com.torvenix.pellanix.data.model;

/**
 * 搜索历史：一条记录保存一个搜索关键词（表 SEARCH_ENTITY）
 */
public class SearchEntity {

    private Long id;

    // 搜索关键词
    private String key;

    public SearchEntity() {
    }

    public SearchEntity(String key) {
        this.key = key;
    }

    public SearchEntity(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
