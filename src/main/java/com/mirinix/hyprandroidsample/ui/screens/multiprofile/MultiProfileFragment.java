package com.mirinix.hyprandroidsample.ui.screens.multiprofile;

public abstract class MultiProfileFragment extends com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment {}
