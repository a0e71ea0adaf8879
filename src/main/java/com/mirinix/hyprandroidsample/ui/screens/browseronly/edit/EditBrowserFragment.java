package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

public class EditBrowserFragment extends com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment {}
