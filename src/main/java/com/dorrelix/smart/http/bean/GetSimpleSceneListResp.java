/*
 * Decodes one page of auto or manual scene summaries.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.dorrelix.smart.model.SimpleSceneInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSimpleSceneListResp extends BaseRespV3 {

    /**
     * Both list endpoints read the autoRules key.
     */
    @SerializedName("autoRules")
    public List<SimpleSceneInfo> autoRules;
    /**
     * True when another page can be requested.
     */
    public boolean hasNext;
}
