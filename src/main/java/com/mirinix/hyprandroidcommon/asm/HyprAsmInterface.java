/*
 * Gives the request handlers and the response listener one object from which to reach the ASM's
 * host activity, data model, authenticators by index, AAIDs and version details, and to drop an
 * unconfirmed ASM token.
 */
package com.mirinix.hyprandroidcommon.asm;

import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;

import java.util.List;

/**
 * An ASM as its intent manager, data model and authenticators see it.
 */
public interface HyprAsmInterface {

    HyprBaseActivity getBaseActivity();

    AsmDataModel getAsmDataModel();

    HyprBaseAsmAuthenticators getHyprAuthenticators();

    String getAaidByIndex(int index);

    String getAsmPreDbName();

    Version getAsmVersion();

    List<Version> getAsmSupportedVersions();

    boolean isHardwareSupported();

    void removeAsmTokenIfNotConfirmed();
}
