/*
 * A search history row: a boxed Long id that can be null, the history type, keyword and a long
 * recordTime; Lombok adds no-arg and all-args constructors.
 */
package com.zenlabex.b2c.mvp.model.entity.home;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 搜索历史 row (table SEARCH_HISTORY, see SearchHistoryDao).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchHistory {
    private Long id;
    private String historyType;
    private String keyWord;
    private long recordTime;
}
