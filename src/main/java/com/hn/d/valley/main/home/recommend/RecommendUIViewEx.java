/*
 * A recommended-posts feed that lives inside another view, so it starts without a title bar. Each
 * page is requested from DiscussService.recommend with the filter tag's type, id and area code.
 * setFilterTag swaps the tag used by the next request, and reloads at once when reload is true.
 */
package com.hn.d.valley.main.home.recommend;

import com.angcyo.uiview.net.Api;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.bean.realm.Tag;
import com.hn.d.valley.control.TagsControl;
import com.hn.d.valley.main.home.HomeBaseRecyclerUIView;
import com.hn.d.valley.service.DiscussService;

import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 推荐的动态, 按 {@link #filterTag} 筛选: 日榜, 周榜, 城市, 或者一个标签
 */
public class RecommendUIViewEx extends HomeBaseRecyclerUIView {

    /**标签页中第一个 (我的) 标签的页面*/
    public boolean useNewItem = false;

    /**筛选的标签*/
    public Tag filterTag = TagsControl.getRecommendTag();

    public RecommendUIViewEx(LoadStatusCallback loadStatusCallback) {
        super(loadStatusCallback);
        setInSubUIView(true);
    }

    /**
     * @param reload 是否重新加载
     */
    public void setFilterTag(Tag filterTag, boolean reload) {
        this.filterTag = filterTag;
        if (reload) {
            loadData();
        }
    }

    @Override
    protected boolean isLoadInViewPager() {
        return isShowInViewPager();
    }

    @Override
    public Map<String, String> buildParam(String page) {
        // A null area code is sent as an empty value, so the concatenation never produces the text
        // "null".
        return Param.buildMap("type:" + filterTag.getType(),
                "tag_id:" + filterTag.getV_id(),
                "area_code:" + (filterTag.getArea_code() == null ? "" : filterTag.getArea_code()),
                "page:" + page);
    }

    @Override
    public Observable<ResponseBody> requestData(Map<String, String> param) {
        return Api.api(DiscussService.class).recommend(param);
    }
}
