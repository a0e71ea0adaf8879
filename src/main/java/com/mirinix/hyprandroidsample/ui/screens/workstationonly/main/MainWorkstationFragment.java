package com.mirinix.hyprandroidsample.ui.screens.workstationonly.main;

public class MainWorkstationFragment extends com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment {}
