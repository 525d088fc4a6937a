/*
 * Builds a tree of menu entries, where each entry holds a title resource id, an optional icon
 * resource id and an optional list of child entries. The child list is created lazily by add, so
 * getChildsOp returns null until the first add or a setChildsOp call. Both add and remove return
 * the parent, so calls can be chained.
 */
package com.ellalin.buyer.bean.view;

import java.util.ArrayList;
import java.util.List;

public class MoreItem {
    private int titleSrcId;  //标题资源id
    private int iconSrcId;  //图片资源id
    private List<MoreItem> childsOp;   //子类

    /**
     * Only the title is set here, so iconSrcId stays 0.
     */
    public MoreItem(int titleSrcId) {
        this.titleSrcId = titleSrcId;
    }

    public MoreItem(int titleSrcId, int iconSrcId) {
        this.titleSrcId = titleSrcId;
        this.iconSrcId = iconSrcId;
    }

    /**
     * Duplicates are allowed: adding the same pair of ids twice gives two separate children.
     */
    public MoreItem add(int titleSrcId, int iconSrcId) {
        if (childsOp == null) {
            childsOp = new ArrayList<>();
        }
        MoreItem test = new MoreItem(titleSrcId, iconSrcId);
        childsOp.add(test);
        return this;
    }

    /**
     * Removes every child whose title and icon ids both match. It walks backwards so that deleting
     * index i does not shift entries still to be visited; for example, children (1,2), (3,4),
     * (1,2) with remove(1,2) leave only (3,4).
     */
    public MoreItem remove(int titleSrcId,int iconSrcId) {
        if (childsOp == null || childsOp.size() <= 0) {
            return this;
        }
        for (int i = childsOp.size() - 1; i >= 0; i--) {
            if (childsOp.size() <= i) {
                continue;
            }
            if (childsOp.get(i).getTitleSrcId() != titleSrcId){
                continue;
            }
            if (childsOp.get(i).getIconSrcId() != iconSrcId){
                continue;
            }

            childsOp.remove(i);
        }
        return this;
    }

    public int getTitleSrcId() {
        return titleSrcId;
    }

    public void setTitleSrcId(int titleSrcId) {
        this.titleSrcId = titleSrcId;
    }

    public int getIconSrcId() {
        return iconSrcId;
    }

    public void setIconSrcId(int iconSrcId) {
        this.iconSrcId = iconSrcId;
    }

    public List<MoreItem> getChildsOp() {
        return childsOp;
    }

    public void setChildsOp(List<MoreItem> childsOp) {
        this.childsOp = childsOp;
    }
}
