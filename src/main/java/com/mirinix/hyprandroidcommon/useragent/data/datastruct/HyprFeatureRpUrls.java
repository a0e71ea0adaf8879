/*
 * Stores feature settings per relying-party URL as a list of HyprFeatureDatas records, matched by
 * URL host, plus a list of their ids that is the only thing this class writes to HyprPrefs. The
 * Context constructor reads the id list and rebuilds each record on worker threads. Lookups
 * compare hosts through HyprUafFidoData.getUrlHostNoTrailSlash. addUpdateHyprFeatureData creates a
 * record when its host is unseen, saves the id list, then hands the update to the record. delete
 * has each record delete itself, removes the id key, and resets both lists to empty.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("boxing")
public final class HyprFeatureRpUrls implements Serializable
{
    private static final long serialVersionUID = 42L;

    @SuppressWarnings("deprecation")
    private List<HyprFeatureDatas> featureDatas;
    /**
     * Ids in the order they were added. Each record is rebuilt from its id in restoreDatas.
     */
    private List<String> datasIds;
    
    /**
     * Starts empty and does not read preferences.
     */
    public HyprFeatureRpUrls()
    {
        this.initLists();
    }

    public HyprFeatureRpUrls(Context context)
    {
        this.initLists();
        // restoreDatas replaces both lists that initLists just created.
        this.restoreDatas(context);
    }
    
    private void initLists()
    {
        this.datasIds = new ArrayList<String>();
        
        @SuppressWarnings("deprecation")
        final List<HyprFeatureDatas> featureDatas_ = new ArrayList<HyprFeatureDatas>();
        this.featureDatas = featureDatas_;
    }
    
    public final void delete(Context context)
    {
        // Must run before initLists, because unpersist walks the current records, and clearing
        // them first would leave their stored data behind.
        this.unpersist(context);
        this.initLists();
    }

    /**
     * Returns false both when no record matches the host and when the record has no entry for
     * featureName.
     */
    public final boolean isFeatureEnabled(String rpUrl, HyprFeatureData.HyprFeatureName featureName)
    {
        final HyprFeatureData hyprFeatureData = this.getHyprFeatureData(rpUrl, featureName);
        if (hyprFeatureData != null)
        {
            return hyprFeatureData.isEnabled();
        }
        
        return false;
    }
    
    public final HyprFeatureData getHyprFeatureData(String rpUrl, HyprFeatureData.HyprFeatureName featureName)
    {
        final HyprFeatureDatas foundDatas = this.findDatas(rpUrl);
        if (foundDatas != null)
        {
            return foundDatas.getHyprFeatureData(featureName);
        }
        
        return null;
    }
    
    /**
     * Creates a record only when findDatas finds none for the host. Updates to an existing record
     * do not rewrite the id list.
     */
    public final void addUpdateHyprFeatureData(Context context, String rpUrl, String serverReleaseVersion,
            ServerOobVersionedFeaturesRespFeatureV4 hyprFeature)
    {
        HyprFeatureDatas foundDatas = this.findDatas(rpUrl);
        if (foundDatas == null)
        {
            final String dataId = HyprFeatureRpUrls.newDataId();
            foundDatas = new HyprFeatureDatas(context, dataId, rpUrl, serverReleaseVersion);
            this.datasIds.add(dataId);
            this.featureDatas.add(foundDatas);
            // The id list is saved right after the append, so a later Context constructor can
            // rebuild this record.
            this.persist(context);
        }
        
        // Runs for both new and existing records. A new record was already built with the same
        // serverReleaseVersion.
        foundDatas.addUpdateHyprFeatureData(context, serverReleaseVersion, hyprFeature);
    }
    
    /**
     * Uses the same host matching as findDatas, and the first match wins. Returns an empty string
     * rather than null when nothing matches.
     */
    public final String getServerReleaseVersionByUrlHost(String rpUrl)
    {
        for (HyprFeatureDatas hyprFeatureDatas : this.featureDatas)
        {
            if (hyprFeatureDatas != null)
            {
                final String urlCompare = HyprUafFidoData.getUrlHostNoTrailSlash(rpUrl);
                final String urlFound = HyprUafFidoData.getUrlHostNoTrailSlash(hyprFeatureDatas.getRpUrl());

                if (urlCompare.equals(urlFound))
                {
                    return hyprFeatureDatas.getServerReleaseVersion();
                }
            }
        }
        
        return "";
    }
    
    private HyprFeatureDatas findDatas(String rpUrl)
    {
        for (HyprFeatureDatas nHyprFeatureDatas : this.featureDatas)
        {
            // Null entries are skipped rather than compared.
            if (nHyprFeatureDatas != null)
            {
                final String urlCompare = HyprUafFidoData.getUrlHostNoTrailSlash(rpUrl);
                final String urlFound = HyprUafFidoData.getUrlHostNoTrailSlash(nHyprFeatureDatas.getRpUrl());

                if (urlCompare.equals(urlFound))
                {
                    return nHyprFeatureDatas;
                }
            }
        }
        
        return null;
    }

    private static String newDataId()
    {
        // 130 bits from SecureRandom written in base 32 give at most 26 digits after the fixed
        // prefix.
        return "HyprFeatureDatas" + new BigInteger(130, new SecureRandom()).toString(32);
    }

    private static String prefsKeyPrefix()
    {
        return "HyprFeatureRpUrls_PrefsKey_";
    }
    
    private static String prefsKey()
    {
        // The full key is "HyprFeatureRpUrls_PrefsKey_HyprFeatureDatasDbIds".
        return HyprFeatureRpUrls.prefsKeyPrefix() + "HyprFeatureDatasDbIds";
    }

    private void persist(Context context)
    {
        // The whole id list is serialized into one string and stored as a single settings value.
        HyprPrefs.setSettingsParam(context, HyprFeatureRpUrls.prefsKey(),
                ObjectSerializer.serialize(context, (ArrayList<String>)this.datasIds));
    }

    private void unpersist(Context context)
    {
        for (HyprFeatureDatas nHyprFeatureDatas : this.featureDatas)
        {
            // Each record removes its own stored data before the shared id key is removed.
            nHyprFeatureDatas.delete(context);
        }
        
        HyprPrefs.deleteSettingsParam(context, HyprFeatureRpUrls.prefsKey());
    }

    private void loadIds(Context context)
    {
        // Get the stored feature data ids if they exist.
        //
        final String prefsKey = HyprFeatureRpUrls.prefsKey();
        // The default is a serialized empty list, so a missing key yields an empty id list rather
        // than null.
        final String serialDataBites = ObjectSerializer.serialize(context, new ArrayList<String>(0));
        final String fidoObjsString = HyprPrefs.getSettingsParam(context, prefsKey, serialDataBites);
        
        if (!TextUtils.isEmpty(fidoObjsString))
        {
            @SuppressWarnings("unchecked")
            final List<String> fidoObjs = (List<String>) ObjectSerializer.deserialize(context, fidoObjsString);
            this.datasIds = fidoObjs;
        } else {
            this.datasIds = new ArrayList<String>();
            return;
        }
    }

    @SuppressWarnings("deprecation")
    private void restoreDatas(Context context)
    {
        this.loadIds(context);
        // Workers append records in the order they finish, which can differ from the order of
        // datasIds.
        this.featureDatas = new ArrayList<HyprFeatureDatas>();
        
        final ExecutorService executor = Executors.newCachedThreadPool();
        for (String datasId : this.datasIds)
        {
            // A per-iteration copy that the anonymous Runnable can capture.
            final String dataId = datasId;
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    final HyprFeatureDatas restored = new HyprFeatureDatas(context, dataId);
                    // Several workers add to the same list.
                    synchronized (HyprFeatureRpUrls.this.featureDatas)
                    {
                        HyprFeatureRpUrls.this.featureDatas.add(restored);
                    }
                }
            });
        }
        
        // shutdown lets the queued tasks finish. The loop spins until all have ended, so the
        // constructor returns only after every record is rebuilt.
        executor.shutdown();
        while (!executor.isTerminated());
    }
}
