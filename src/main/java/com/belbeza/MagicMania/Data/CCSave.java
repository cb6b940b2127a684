/*
 * Keeps the player's settings and the last score, best score and rating of 40 stages in each of
 * five worlds (A to E, world index 0 to 4) in static fields. SaveConfig and SaveLevel pack these
 * fields into two fixed byte buffers through one shared cursor (Buff and BuffIdx), and LoadConfig
 * and LoadLevel unpack them in the same order. Both buffers are stored twice, once through
 * DataAccess and once through CCFile in an external folder. LoadData has to run first: it resets
 * every field to defaults, loads the DataAccess copy and falls back to the CCFile copy, sends at
 * most one progress notice, and then writes everything back. Score queries pick a world's array
 * either from an explicit index or from CCGame.g_SelWord.
 */
package com.belbeza.MagicMania.Data;

import android.app.Activity;
import android.content.Context;

import com.evreNix.CCWebConn;
import com.belbeza.MagicMania.DataAccess;
import com.belbeza.MagicMania.Function.CCAd;
import com.dalretec.gbd.Gbd;

public class CCSave
{

    /**
     * The value written as the first int of the config buffer. UpdataData rewrites the files only
     * while g_GameVersion equals this value.
     */
    public static final int       GAMEVERSION        = 1;
    public static final int       GAMEVERSIONNUM     = 1001;

    /**
     * Exactly the size SaveLevel fills: 40 stages × 15 ints × 4 bytes = 2400.
     */
    public static final int       LEVEL_SIZE         = 2400;
    public static final int       LEVELMAX           = 40;
    public static final int       LEVELMAX21         = 20;

    /**
     * Exactly the size SaveConfig fills: one 4-byte version, three 1-byte flags and five 4-byte
     * ints, so 4 + 3 + 20 = 27.
     */
    public static final int       CONFIG_SIZE        = 27;
    public static final int       SOUNDSTATUS        = 1;
    public static final int       MUSICSTATUS        = 1;

    public static final int       SHAKESTATUS        = 1;
    public static final int       PLAYPROGRESS       = 1;

    public static final int       RATEFLAG           = 1;

    public static final int       PLAYEDSTAGEA       = 1;
    public static final int       PLAYEDSTAGEB       = 1;
    public static final int       PLAYEDSTAGEC       = 1;
    public static final int       PLAYEDSTAGED       = 1;
    public static final int       PLAYEDSTAGEE       = 1;

    public static final int       LASTSCOREA         = CCSave.LEVELMAX;
    public static final int       BESTSCOREA         = CCSave.LEVELMAX;
    public static final int       RATTINGA           = CCSave.LEVELMAX;
    public static final int       LASTSCOREB         = CCSave.LEVELMAX;
    public static final int       BESTSCOREB         = CCSave.LEVELMAX;
    public static final int       RATTINGB           = CCSave.LEVELMAX;
    public static final int       LASTSCOREC         = CCSave.LEVELMAX;
    public static final int       BESTSCOREC         = CCSave.LEVELMAX;
    public static final int       RATTINGC           = CCSave.LEVELMAX;
    public static final int       LASTSCORED         = CCSave.LEVELMAX;
    public static final int       BESTSCORED         = CCSave.LEVELMAX;
    public static final int       RATTINGD           = CCSave.LEVELMAX;
    public static final int       LASTSCOREE         = CCSave.LEVELMAX;
    public static final int       BESTSCOREE         = CCSave.LEVELMAX;
    public static final int       RATTINGE           = CCSave.LEVELMAX;

    public static final int       EQUIP1NUM          = 1;
    public static final int       EQUIP2NUM          = 1;
    public static final int       EQUIP3NUM          = 1;

    /**
     * Folder handed to CCFile.Init; the external copies of both files live there.
     */
    public static final String    FOLDER_NAME_SD     = "belbeza//MagicMania";
    public static final String    CONFIG_NAME        = "Config.ini";
    public static final String    LEVEL_NAME         = "Level.ini";

    //////////////////////////////////////////////////////////
    public static final int       WORLDMAX           = 4;
    /**
     * Number of progress milestones SendPlayerProgress walks. Its loop reads only the first five
     * entries of the six-entry tables below.
     */
    public static final int       NODEMAX            = 5;

    /**
     * Each milestone owns one bit. SendPlayerProgressSub ORs that bit into g_PlayProgress, which
     * is how a milestone gets reported only once.
     */
    public static final int       NODE_1             = 0x01;
    public static final int       NODE_2             = 0x02;
    public static final int       NODE_3             = 0x04;
    public static final int       NODE_4             = 0x08;
    public static final int       NODE_5             = 0x10;
    public static final int       NODE_6             = 0x20;

    public static final int[]     NODETBL            = { NODE_1, NODE_2, NODE_3, NODE_4, NODE_5, NODE_6 };
    /**
     * Stage numbers counted from 1 across all worlds in order. For example, 70 becomes zero-based
     * 69, which AdjustStage maps to world 1, stage 29.
     */
    public static final int[]     POSTBL             = {  20,  40,  70, 100, 120, 160 };
    /**
     * Base strings for the progress notices. SendPlayerProgressSub appends the app's package name
     * to the chosen entry.
     */
    public static final String[] HTTPTBL = { 
                                                "http://www.stats.example/w/BasCount/cust1?pd=",
                                                "http://www.stats.example/w/BasCount/cust2?pd=",
                                                "http://www.stats.example/w/BasCount/cust3?pd=",
                                                "http://www.stats.example/w/BasCount/cust4?pd=",
                                                "http://www.stats.example/w/BasCount/cust5?pd=",
                                                "http://www.stats.example/w/BasCount/cust6?pd="
                                        };

    /**
     * Values that UpDataUseRate stores in g_RateFlag.
     */
    public static final int RATE_WAIT    = 0;
    public static final int RATE_RATE    = 1;
    public static final int RATE_LATER   = 2;
    public static final int RATE_NOSHOW  = 3;

    
    //////////////////////////////////////////////////////////
    public static int       g_GameVersion      = GAMEVERSIONNUM;

    public static boolean   g_SoundStatus      = true;
    public static boolean   g_MusicStatus      = true;
    public static boolean   g_ShakeStatus      = true;
    /**
     * Bit set of the milestones already reported, built from the NODE_ bits. It is saved as an int
     * in the config buffer.
     */
    public static int       g_PlayProgress;
    public static int       g_RateFlag;

    /**
     * Per-world arrays indexed by stage 0 to 39. A last score of 0 counts as "not played" in
     * chkStageWillOpen, getStagePlayed and getPlayedCount.
     */
    public static int[]     g_LastScoreA       = new int[CCSave.LEVELMAX];
    public static int[]     g_BestScoreA       = new int[CCSave.LEVELMAX];
    public static int[]     g_RatingA          = new int[CCSave.LEVELMAX];

    public static int[]     g_LastScoreB       = new int[CCSave.LEVELMAX];
    public static int[]     g_BestScoreB       = new int[CCSave.LEVELMAX];
    public static int[]     g_RatingB          = new int[CCSave.LEVELMAX];

    public static int[]     g_LastScoreC       = new int[CCSave.LEVELMAX];
    public static int[]     g_BestScoreC       = new int[CCSave.LEVELMAX];
    public static int[]     g_RatingC          = new int[CCSave.LEVELMAX];

    public static int[]     g_LastScoreD       = new int[CCSave.LEVELMAX];
    public static int[]     g_BestScoreD       = new int[CCSave.LEVELMAX];
    public static int[]     g_RatingD          = new int[CCSave.LEVELMAX];

    public static int[]     g_LastScoreE       = new int[CCSave.LEVELMAX];
    public static int[]     g_BestScoreE       = new int[CCSave.LEVELMAX];
    public static int[]     g_RatingE          = new int[CCSave.LEVELMAX];

    public static int       g_Equip1Num;
    public static int       g_Equip2Num;
    public static int       g_Equip3Num;

    /**
     * Output of AdjustStage: the world index and the stage within that world. Each call overwrites
     * both.
     */
    public static int m_WorldIdx;
    public static int m_Stage;

    //////////////////////////////////////////////////////////
    public static byte[]    Config_Buff        = new byte[CCSave.CONFIG_SIZE];
    /**
     * Fixed backing buffers. Buff points at one of them during packing or unpacking, and
     * UpdataData writes whichever one Buff points at.
     */
    public static byte[]    Level_Buff         = new byte[CCSave.LEVEL_SIZE];

    public static Activity   activity;
    public static byte[]     Buff;
    /**
     * Cursor shared by SaveInt, LoadInt, SaveBln and LoadBln. Each Save or Load routine must first
     * reset it to 0 and point Buff at the right buffer, because an interleaved call would move it.
     */
    public static int        BuffIdx;
    public static DataAccess UserData;

    /**
     * Resets every setting and score to defaults and packs them into both buffers. Nothing is
     * written to a file here. If both load attempts in LoadData fail, these defaults remain.
     */
    public static void InitData()
    {
        g_GameVersion = GAMEVERSIONNUM;

        g_SoundStatus = true;
        g_MusicStatus = true;
        g_ShakeStatus = true;
        g_PlayProgress = 0;
        g_RateFlag     = 0;

        CCSave.g_Equip1Num = 0;
        CCSave.g_Equip2Num = 0;
        CCSave.g_Equip3Num = 0;

        CCSave.SaveConfig();

        for (int i = 0; i < CCSave.LEVELMAX; ++i)
        {
            g_LastScoreA[i] = 0;
            g_BestScoreA[i] = 0;
            g_RatingA[i]    = 0; 

            g_LastScoreB[i] = 0;
            g_BestScoreB[i] = 0;
            g_RatingB[i]    = 0;

            g_LastScoreC[i] = 0;
            g_BestScoreC[i] = 0;
            g_RatingC[i]    = 0;

            g_LastScoreD[i] = 0;
            g_BestScoreD[i] = 0;
            g_RatingD[i]    = 0;

            g_LastScoreE[i] = 0;
            g_BestScoreE[i] = 0;
            g_RatingE[i]    = 0;
        }

        CCSave.SaveLevel();
    }

    public static void LoadData()
    {
        // UserData and activity must be set before LoadConfigFile and LoadLevelFile run, because
        // both methods use them.
        CCSave.UserData = new DataAccess();
        CCSave.activity = (Activity)Gbd.app;
        CCFile.Init((Context)Gbd.app, CCSave.FOLDER_NAME_SD);

        // Runs before loading, so a missing or unreadable file leaves clean defaults in place of
        // stale values.
        CCSave.InitData();

        // The CCFile copy is read only when the DataAccess copy could not be opened or read.
        if (!CCSave.LoadConfigFile())
        {
            if (CCFile.ReadExFile(CCSave.CONFIG_NAME))
            {
                CCFile.readBuffer(CCSave.Config_Buff);
                CCSave.LoadConfig();

                CCFile.closeReadFile();
            }
        }

        if (!CCSave.LoadLevelFile())
        {
            if (CCFile.ReadExFile(CCSave.LEVEL_NAME))
            {
                CCFile.readBuffer(CCSave.Level_Buff);
                CCSave.LoadLevel();

                CCFile.closeReadFile();
            }
        }

        // Runs after both files are loaded, so the milestone checks see the saved scores. Any bit
        // it adds to g_PlayProgress is then saved by UpdataData.
        CCSave.SendPlayerProgress();

        CCSave.UpdataData();
    }

    /**
     * Writes both buffers to both stores. SaveConfig leaves Buff on Config_Buff for the two config
     * writes, and SaveLevel then switches Buff to Level_Buff, so swapping these steps would store
     * the wrong bytes under a name. Nothing is written when the loaded version differs from
     * GAMEVERSIONNUM.
     */
    public static void UpdataData()
    {
        if (CCSave.g_GameVersion == GAMEVERSIONNUM)
        {
            CCSave.SaveConfig();

            if (CCSave.UserData.OpenOutFile(CCSave.activity, CCSave.CONFIG_NAME))
            {
                CCSave.UserData.write(CCSave.Buff);
                CCSave.UserData.CloseOutputFile();
            }

            if (CCFile.WriteExFile(CCSave.CONFIG_NAME))
            {
                CCFile.writeBuffer(CCSave.Buff);
                CCFile.closewriteFile();
            }

            CCSave.SaveLevel();

            if (CCSave.UserData.OpenOutFile(CCSave.activity, CCSave.LEVEL_NAME))
            {
                CCSave.UserData.write(CCSave.Buff);
                CCSave.UserData.CloseOutputFile();
            }

            if (CCFile.WriteExFile(CCSave.LEVEL_NAME))
            {
                CCFile.writeBuffer(CCSave.Buff);
                CCFile.closewriteFile();
            }
        }
    }

    /**
     * Returns true only when the DataAccess file opened and the read did not throw. Any exception
     * is printed and gives false, which makes LoadData try the CCFile copy. The finally block
     * closes the input even when the read fails.
     */
    public static boolean LoadConfigFile()
    {
        try
        {
            if (CCSave.UserData.OpenInputFile(CCSave.activity, CCSave.CONFIG_NAME))
            {
                try
                {
                    CCSave.UserData.read(CCSave.Config_Buff);
                    CCSave.LoadConfig();
                }
                finally
                {
                    CCSave.UserData.CloseInputFile();
                }

                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same pattern as LoadConfigFile, applied to the level buffer and LoadLevel.
     */
    public static boolean LoadLevelFile()
    {
        try
        {
            if (CCSave.UserData.OpenInputFile(CCSave.activity, CCSave.LEVEL_NAME))
            {
                try
                {
                    CCSave.UserData.read(CCSave.Level_Buff);
                    CCSave.LoadLevel();
                }
                finally
                {
                    CCSave.UserData.CloseInputFile();
                }

                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writes the int in little-endian order and advances the cursor by 4. For example, 1001
     * (0x3E9) is stored as the bytes E9, 03, 00, 00. Writing past the end of Buff throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void SaveInt(int i)
    {
        // 数値を1バイトずつばらして書き込み
        CCSave.Buff[CCSave.BuffIdx++] = (byte)(i & 0xFF);
        CCSave.Buff[CCSave.BuffIdx++] = (byte)((i >> 8) & 0xFF);
        CCSave.Buff[CCSave.BuffIdx++] = (byte)((i >> 16) & 0xFF);
        CCSave.Buff[CCSave.BuffIdx++] = (byte)((i >> 24) & 0xFF);
    }

    /**
     * Masking each byte with 0xFF stops Java's sign extension. The stored byte E9 reads as -23,
     * the mask turns it into 233, and 233 | 3<<8 rebuilds 1001.
     */
    public static int LoadInt()
    {
        // バイト配列に書き込まれた1バイトずつの値を読み込んで合成
        return ((CCSave.Buff[CCSave.BuffIdx++] & 0xFF)
            | ((CCSave.Buff[CCSave.BuffIdx++] & 0xFF) << 8)
            | ((CCSave.Buff[CCSave.BuffIdx++] & 0xFF) << 16)
            | ((CCSave.Buff[CCSave.BuffIdx++] & 0xFF) << 24));
    }

    /**
     * One byte per flag: 1 for true, 0 for false.
     */
    public static void SaveBln(boolean b)
    {
        if (b)
        {
            CCSave.Buff[CCSave.BuffIdx++] = 1;
        }
        else
        {
            CCSave.Buff[CCSave.BuffIdx++] = 0;
        }
    }

    public static boolean LoadBln()
    {
        boolean b = false;
        // Only a byte of exactly 1 reads as true; any other value gives false.
        if (CCSave.Buff[CCSave.BuffIdx++] == 1)
        {
            b = true;
        }

        return b;
    }

    /**
     * Field order here fixes the config byte layout (version at bytes 0–3, three flags at bytes
     * 4–6, then five ints), and LoadConfig must read in the same order.
     */
    public static void SaveConfig()
    {
        CCSave.BuffIdx = 0;

        CCSave.Buff = CCSave.Config_Buff;
        CCSave.SaveInt(CCSave.g_GameVersion);     
        CCSave.SaveBln(CCSave.g_SoundStatus);
        CCSave.SaveBln(CCSave.g_MusicStatus);
        CCSave.SaveBln(CCSave.g_ShakeStatus);
        CCSave.SaveInt(CCSave.g_PlayProgress);
        CCSave.SaveInt(CCSave.g_RateFlag);

        CCSave.SaveInt(CCSave.g_Equip1Num);
        CCSave.SaveInt(CCSave.g_Equip2Num);
        CCSave.SaveInt(CCSave.g_Equip3Num);
    }

    public static void LoadConfig()
    {
        CCSave.BuffIdx = 0;

        CCSave.Buff = CCSave.Config_Buff;

        CCSave.g_GameVersion= CCSave.LoadInt();

        CCSave.g_SoundStatus  = CCSave.LoadBln();        
        CCSave.g_MusicStatus  = CCSave.LoadBln();        
        CCSave.g_ShakeStatus  = CCSave.LoadBln();        
        CCSave.g_PlayProgress = CCSave.LoadInt();        
        CCSave.g_RateFlag     = CCSave.LoadInt();        

        CCSave.g_Equip1Num    = CCSave.LoadInt();        
        CCSave.g_Equip2Num    = CCSave.LoadInt();        
        CCSave.g_Equip3Num    = CCSave.LoadInt();        

        // Pushes the loaded sound and music flags to the audio system; the shake flag is only
        // stored.
        Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
        Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
    }

    /**
     * Interleaves the worlds per stage: stage i fills a 60-byte block starting at 60·i, holding
     * last score, best score and rating for A, then B, and so on through E. For example, world C's
     * best score for stage 2 sits at 120 + 7×4 = 148.
     */
    public static void SaveLevel()
    {
        CCSave.BuffIdx = 0;

        CCSave.Buff = CCSave.Level_Buff;

        for (int i = 0; i < CCSave.LEVELMAX; ++i)
        {
            CCSave.SaveInt(CCSave.g_LastScoreA[i]);
            CCSave.SaveInt(CCSave.g_BestScoreA[i]);
            CCSave.SaveInt(CCSave.g_RatingA[i]);

            CCSave.SaveInt(CCSave.g_LastScoreB[i]);
            CCSave.SaveInt(CCSave.g_BestScoreB[i]);
            CCSave.SaveInt(CCSave.g_RatingB[i]);

            CCSave.SaveInt(CCSave.g_LastScoreC[i]);
            CCSave.SaveInt(CCSave.g_BestScoreC[i]);
            CCSave.SaveInt(CCSave.g_RatingC[i]);

            CCSave.SaveInt(CCSave.g_LastScoreD[i]);
            CCSave.SaveInt(CCSave.g_BestScoreD[i]);
            CCSave.SaveInt(CCSave.g_RatingD[i]);

            CCSave.SaveInt(CCSave.g_LastScoreE[i]);
            CCSave.SaveInt(CCSave.g_BestScoreE[i]);
            CCSave.SaveInt(CCSave.g_RatingE[i]);
        }
    }

    /**
     * Mirrors SaveLevel's order exactly; a change to either loop must be made to both.
     */
    public static void LoadLevel()
    {
        CCSave.BuffIdx = 0;

        CCSave.Buff = CCSave.Level_Buff;

        for (int i = 0; i < CCSave.LEVELMAX; ++i)
        {
            CCSave.g_LastScoreA[i] = CCSave.LoadInt();
            CCSave.g_BestScoreA[i] = CCSave.LoadInt();
            CCSave.g_RatingA[i]  = CCSave.LoadInt();

            CCSave.g_LastScoreB[i] = CCSave.LoadInt();
            CCSave.g_BestScoreB[i] = CCSave.LoadInt();
            CCSave.g_RatingB[i]  = CCSave.LoadInt();

            CCSave.g_LastScoreC[i] = CCSave.LoadInt();
            CCSave.g_BestScoreC[i] = CCSave.LoadInt();
            CCSave.g_RatingC[i]  = CCSave.LoadInt();

            CCSave.g_LastScoreD[i] = CCSave.LoadInt();
            CCSave.g_BestScoreD[i] = CCSave.LoadInt();
            CCSave.g_RatingD[i]  = CCSave.LoadInt();

            CCSave.g_LastScoreE[i] = CCSave.LoadInt();
            CCSave.g_BestScoreE[i] = CCSave.LoadInt();
            CCSave.g_RatingE[i]  = CCSave.LoadInt();
        }
    }

    public static int getLastScores(int WorldIdx, int nStage)
    {

        // The default label falls through to case 0, so a world index outside 1 to 4 reads world
        // A. nStage is not checked, and values outside 0 to 39 throw
        // ArrayIndexOutOfBoundsException.
        switch (WorldIdx)
        {
            default :
            case 0 : return g_LastScoreA[nStage];
            case 1 : return g_LastScoreB[nStage];
            case 2 : return g_LastScoreC[nStage];
            case 3 : return g_LastScoreD[nStage];
            case 4 : return g_LastScoreE[nStage];
        }
    }

    /**
     * Same lookup, but the world comes from CCGame.g_SelWord.
     */
    public static int getLastScores(int nStage)
    {
        switch (CCGame.g_SelWord)
        {
            default :
            case 0 : return g_LastScoreA[nStage];
            case 1 : return g_LastScoreB[nStage];
            case 2 : return g_LastScoreC[nStage];
            case 3 : return g_LastScoreD[nStage];
            case 4 : return g_LastScoreE[nStage];
        }
    }

    public static int getBestScores(int nStage)
    {
        switch (CCGame.g_SelWord)
        {
            default :
            case 0 : return g_BestScoreA[nStage];
            case 1 : return g_BestScoreB[nStage];
            case 2 : return g_BestScoreC[nStage];
            case 3 : return g_BestScoreD[nStage];
            case 4 : return g_BestScoreE[nStage];
        }
    }

    public static int getRating(int nStage)
    {
        // Any g_SelWord other than 1 to 4, including 0, reads world A.
        switch (CCGame.g_SelWord)
        {
            default  :                return g_RatingA[nStage];
            case 1 : return g_RatingB[nStage];
            case 2 : return g_RatingC[nStage];
            case 3 : return g_RatingD[nStage];
            case 4 : return g_RatingE[nStage];
        }
    }

    /**
     * Every world index, in range or not, gives 40 stages.
     */
    public static int getWorldLevelMax(int WorldIdx)
    {
        int nLvMax = 0;
        switch (WorldIdx)
        {
            default :
            case 0 : nLvMax = CCSave.LEVELMAX; break;
            case 1 : nLvMax = CCSave.LEVELMAX; break;
            case 2 : nLvMax = CCSave.LEVELMAX; break;
            case 3 : nLvMax = CCSave.LEVELMAX; break;
            case 4 : nLvMax = CCSave.LEVELMAX; break;
        }

        return nLvMax;
    }

    /**
     * Turns a zero-based stage number counted across all worlds into a world index and a stage
     * within that world by subtracting 40 until the remainder fits. For example, 99 becomes 59 in
     * world 1 and then 19 in world 2. A negative input leaves world 0 with the negative stage, and
     * a large input can give a world index above 4.
     */
    public static void AdjustStage(int Stage)
    {
        m_Stage  = Stage;
        m_WorldIdx = 0;
        
        while (true)
        {
            int nWorldMax  = CCSave.getWorldLevelMax(m_WorldIdx);
            if (m_Stage >= nWorldMax)
            {
                m_Stage = m_Stage - nWorldMax;            
                m_WorldIdx++;
            }
            else
            {
                break;
            }
        }
    }

    public static void SendPlayerProgress()
    {
        // The flag is set before the check, so it always reflects the result of the latest call.
        CCAd.m_IsNetWorkAvailable = true;
        if (!CCWebConn.isNetWorkAvailable((Activity)Gbd.app))
        {
            CCAd.m_IsNetWorkAvailable = false;
            return;
        }

        // Stops after the first notice is sent, so each call reports at most one milestone. Later
        // calls move on to the next milestone because its predecessor's bit is now set.
        for (int i = 0; i < CCSave.NODEMAX; ++i)
        {
            // Example: POSTBL[4] = 120 becomes 119, which maps to world 2, stage 39.
            CCSave.AdjustStage(CCSave.POSTBL[i] - 1);

            if (CCSave.chkStageWillOpen(m_WorldIdx, m_Stage))
            {
                if (CCSave.SendPlayerProgressSub(CCSave.NODETBL[i], CCSave.HTTPTBL[i]))
                {
                    break;
                }
            }
        }
    }

    /**
     * Returns false when this milestone's bit is already set. Otherwise it sets the bit before
     * connecting and returns true, so the outcome of connectServer does not affect the bit.
     */
    public static boolean SendPlayerProgressSub(int nNodeTbl, String strURL)
    {
        if ((CCSave.g_PlayProgress & nNodeTbl) != nNodeTbl)
        {
            CCSave.g_PlayProgress = CCSave.g_PlayProgress | nNodeTbl;

            Activity activity = (Activity)Gbd.app;
            
            String strID = strURL + activity.getPackageName();

            CCWebConn.connectServer(activity, strID);

            return true;
        }

        return false;
    }

    /**
     * A stage counts as open if it has been played, or if at most 4 of stages 0 to nStage, counted
     * inclusively, are unplayed. For example, with stages 0 to 16 played, stage 19 has 3 unplayed
     * stages and is open; with only stages 0 to 14 played it has 5 and is not.
     */
    public static boolean chkStageWillOpen(int WorldIdx, int nStage)
    {
        // Stages past the world's 40 are never open.
        if (nStage >= getWorldLevelMax(WorldIdx))
        {
            return false;
        }

        // プレイ済なら出現する
        if (0 != getLastScores(WorldIdx, nStage))
        {
            return true;
        }

        if (nStage >= getWorldLevelMax(WorldIdx))
        {
            return false;
        }

        int nNotPlayCnt = 0;
        for (int Stage = 0; Stage <= nStage; ++Stage)
        {
            // 未プレイカウント
            if (0 == getLastScores(WorldIdx, Stage))
            {
                ++nNotPlayCnt;
            }
        }

        // 未プレイが4以下の場合は出現する
        if (4 >= nNotPlayCnt)
        {
            return true;
        }

        return false;
    }

    /**
     * Always overwrites the last score, but raises the best score and rating only when the new
     * value is higher. With a best score of 500 and a score of 300, the last score becomes 300 and
     * the best stays 500. A g_SelWord outside 1 to 4 writes to world A.
     */
    public static void UpDataStage(int nStage, int score, int rating)
    {
        switch (CCGame.g_SelWord)
        {
            default  : // World1
                {
                    CCSave.g_LastScoreA[nStage] = score;
                    
                    if (CCSave.g_BestScoreA[nStage] < score)
                    {
                        CCSave.g_BestScoreA[nStage] = score;
                    }

                    if (CCSave.g_RatingA[nStage] < rating)
                    {
                        CCSave.g_RatingA[nStage]    = rating;
                    }
                }
                break;

            case 1 : // World2
                {
                    CCSave.g_LastScoreB[nStage] = score;
                    
                    if (CCSave.g_BestScoreB[nStage] < score)
                    {
                        CCSave.g_BestScoreB[nStage] = score;
                    }

                    if (CCSave.g_RatingB[nStage] < rating)
                    {
                        CCSave.g_RatingB[nStage]    = rating;
                    }
                }
                break;

            case 2 : // World3
                {
                    CCSave.g_LastScoreC[nStage] = score;
                    
                    if (CCSave.g_BestScoreC[nStage] < score)
                    {
                        CCSave.g_BestScoreC[nStage] = score;
                    }

                    if (CCSave.g_RatingC[nStage] < rating)
                    {
                        CCSave.g_RatingC[nStage]    = rating;
                    }
                }
                break;

            case 3 : // World4
                {
                    CCSave.g_LastScoreD[nStage] = score;
                    
                    if (CCSave.g_BestScoreD[nStage] < score)
                    {
                        CCSave.g_BestScoreD[nStage] = score;
                    }

                    if (CCSave.g_RatingD[nStage] < rating)
                    {
                        CCSave.g_RatingD[nStage]    = rating;
                    }
                }
                break;

            case 4 : // World5
                {
                    CCSave.g_LastScoreE[nStage] = score;
                    
                    if (CCSave.g_BestScoreE[nStage] < score)
                    {
                        CCSave.g_BestScoreE[nStage] = score;
                    }

                    if (CCSave.g_RatingE[nStage] < rating)
                    {
                        CCSave.g_RatingE[nStage]    = rating;
                    }
                }
                break;
        }
    }

    /**
     * Sums the ratings of all 40 stages in the world. A world index outside 1 to 4 sums world A.
     */
    public static int getWorldRatingNum(int WorldIdx)
    {
        int rcnt = 0;
        switch (WorldIdx)
        {
            default:
            case 0 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        rcnt = rcnt + g_RatingA[Stage];
                    }
                }
                break;

            case 1 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        rcnt = rcnt + g_RatingB[Stage];
                    }
                }
                break;

            case 2:
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        rcnt = rcnt + g_RatingC[Stage];
                    }
                }
                break;

            case 3 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        rcnt = rcnt + g_RatingD[Stage];
                    }
                }
                break;

            case 4 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        rcnt = rcnt + g_RatingE[Stage];
                    }
                }
                break;
        }

        return rcnt;
    }

    /**
     * Returns the index of the first stage whose last score is 0. For example, with stages 0 to 4
     * played it returns 5. If all 40 stages have nonzero scores it returns 39, so 39 can mean
     * either "stage 39 unplayed" or "all played".
     */
    public static int getStagePlayed(int WorldIdx)
    {
        switch (WorldIdx)
        {
            default:
            case 0 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreA[Stage] == 0)
                        {
                            return Stage;
                        }
                    }

                    return CCSave.LEVELMAX - 1;
                }

            case 1 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreB[Stage] == 0)
                        {
                            return Stage;
                        }
                    }

                    return CCSave.LEVELMAX - 1;
                }
            case 2 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreC[Stage] == 0)
                        {
                            return Stage;
                        }
                    }

                    return CCSave.LEVELMAX - 1;
                }
            case 3 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreD[Stage] == 0)
                        {
                            return Stage;
                        }
                    }
                }

                return CCSave.LEVELMAX - 1;

            case 4:
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreE[Stage] == 0)
                        {
                            return Stage;
                        }
                    }

                    return CCSave.LEVELMAX - 1;
                }
        }
    }

    /**
     * Counts stages with a nonzero last score wherever they sit, so gaps are not skipped as they
     * are in getStagePlayed.
     */
    public static int getPlayedCount(int WorldIdx)
    {
        int rcnt = 0;
        switch (WorldIdx)
        {
            default:
            case 0 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreA[Stage] != 0)
                        {
                            ++rcnt;
                        }
                    }
                }
                break;

            case 1:
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreB[Stage] != 0)
                        {
                            ++rcnt;
                        }
                    }
                }
                break;

            case 2 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreC[Stage] != 0)
                        {
                            ++rcnt;
                        }
                    }
                }
                break;

            case 3 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreD[Stage] != 0)
                        {
                            ++rcnt;
                        }
                    }
                }
                break;

            case 4 :
                {
                    for (int Stage = 0; Stage < CCSave.LEVELMAX; ++Stage)
                    {
                        if (g_LastScoreE[Stage] != 0)
                        {
                            ++rcnt;
                        }
                    }
                }
                break;
        }

        return rcnt;
    }

    /**
     * Changes only the in-memory flag; it reaches storage the next time SaveConfig runs and the
     * buffer is written, as in UpdataData.
     */
    public static void UpDataUseRate(int RateStatus)
    {
        CCSave.g_RateFlag = RateStatus;
    }	

}
