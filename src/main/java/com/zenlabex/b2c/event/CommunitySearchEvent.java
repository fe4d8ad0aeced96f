package com.zenlabex.b2c.event;

/**
 * 社区搜索事件: the keyword typed on the community page, for the classify lists to search with.
 */
public class CommunitySearchEvent {
    private String keyword;

    public CommunitySearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
