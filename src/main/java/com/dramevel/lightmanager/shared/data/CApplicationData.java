package com.dramevel.lightmanager.shared.data;

import android.graphics.drawable.Drawable;

import com.dramevel.lightmanager.shared.constants.EApplication;

/**
 * One row of the application lists (applications, battery, network, system status):
 * the application it stands for, its logo, name, description and the colour of its bar.
 * A row without an application is the "add application" row.
 */
public class CApplicationData {

    private EApplication m_Application = null;
    private Drawable m_Logo = null;
    private String m_Name = "";
    private String m_Desc = "";
    private int m_Color = 0;

    public CApplicationData() {
    }

    public EApplication getApplication() {
        return m_Application;
    }

    public void setApplication(EApplication application) {
        m_Application = application;
    }

    public Drawable getLogo() {
        return m_Logo;
    }

    public void setLogo(Drawable logo) {
        m_Logo = logo;
    }

    public String getName() {
        return m_Name;
    }

    public void setName(String name) {
        m_Name = name;
    }

    public String getDesc() {
        return m_Desc;
    }

    public void setDesc(String desc) {
        m_Desc = desc;
    }

    public int getColor() {
        return m_Color;
    }

    public void setColor(int color) {
        m_Color = color;
    }
}
