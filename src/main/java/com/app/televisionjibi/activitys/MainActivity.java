/*
 * Main screen: shows six category tabs in a ViewPager and a button whose dialog opens a fixed link
 * in the first installed app from a fixed package list. It also keeps a private "datas" directory
 * filled with decrypted data files. copyAssets copies every asset ending in ".dec" there, and
 * decryptDataFiles then turns each one into a ".json" file. onPause deletes the whole directory
 * and onResume rebuilds it, so the decrypted files exist only while the activity is in the
 * foreground.
 */
package com.app.televisionjibi.activitys;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.ronash.pushe.Pushe;

import com.app.televisionjibi.R;
import com.app.televisionjibi.fragments.CategoryFactory;
import com.app.televisionjibi.crypto.CryptoException;
import com.app.televisionjibi.crypto.FileCrypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Pager adapter backed by two parallel lists: index i of fragments and of titles belong to the
     * same tab, so addFragment must be the only way pages are added, and the order of its calls
     * sets the tab order.
     */
    private class TabsPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private Map<Integer, String> indexTitles = new HashMap<>();

        public TabsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int i)
        {
            // FragmentPagerAdapter asks for a position only when it has no stored fragment for it,
            // and the same list instance is returned, so each position maps to one fixed fragment.
            return fragments.get(i);
        }

        public void addFragment(Fragment fragment, String title)
        {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }

    }
    Button mahvareButton;
    /**
     * Set to false right after the copy in onCreate; onResume copies only when it is false, which
     * is already the case for the onResume that follows onCreate.
     */
    boolean copyPending = true;
    //region copy crypto files functions
    private void deleteRecursive(File fileOrDirectory)
    {
        // Children are deleted first because File.delete fails on a non-empty directory; delete
        // results are not checked, so a file that cannot be removed stays silently.
        if(fileOrDirectory.isDirectory())
            for(File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }
    /**
     * Copies until read returns -1 (end of stream), writing only the bytes read in each pass, for
     * example 1024, 1024 and then 300 for a 2348-byte asset; the caller owns and closes both
     * streams.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }

    }
    //endregion
    //region open telegram functions
    private void openInTelegram(String url)
    {
        // Tries the package names in this order and opens the URL in the first one installed; if
        // none is installed nothing happens and no other app is tried.
        if(isPackageInstalled("org.telegram.messenger"))
            openInPackage(url , "org.telegram.messenger");
        else if(isPackageInstalled("ir.persianfox.messenger"))
            openInPackage(url , "ir.persianfox.messenger");
        else if(isPackageInstalled("org.telegram.plus"))
            openInPackage(url , "org.telegram.plus");
        else if(isPackageInstalled("ir.amatis.vistagram"))
            openInPackage(url , "ir.amatis.vistagram");
        else if(isPackageInstalled("ir.rrgc.telegram"))
            openInPackage(url , "ir.rrgc.telegram");
        else if(isPackageInstalled("com.goldengram"))
            openInPackage(url , "com.goldengram");
        else if(isPackageInstalled("ir.teletalk.app"))
            openInPackage(url , "ir.teletalk.app");
        else if(isPackageInstalled("ir.alimodaresi.mytelegram"))
            openInPackage(url , "ir.alimodaresi.mytelegram");
        else if(isPackageInstalled("ir.felegram"))
            openInPackage(url , "ir.felegram");
        else if(isPackageInstalled("com.hanista.mobogram"))
            openInPackage(url , "com.hanista.mobogram");
        else if(isPackageInstalled("ir.ilmili.telegraph"))
            openInPackage(url , "ir.ilmili.telegraph");
        else if(isPackageInstalled("com.ongram"))
            openInPackage(url , "com.ongram");
    }

    /**
     * setPackage limits the VIEW intent to that one package, so no other app is offered; a failure
     * to start is swallowed.
     */
    private void openInPackage(String url , String pkg)
    {
        try{
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setPackage(pkg);
            startActivity(i);
        }catch (Exception e)
        {}
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * the only way found becomes false.
     */
    private boolean isPackageInstalled(String packagename)
    {
        boolean found = true;
        try {
            getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
    //endregion
    //region setup tabLayouts functions
    private void setupTabs()
    {
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        // Each tab gets a CategoryFactory fragment for one category key; the titles are written as
        // Unicode escapes.
        pagerAdapter.addFragment(CategoryFactory.newInstance("boron_marzi") , "\u0628\u0631\u0648\u0646 \u0645\u0631\u0632\u06cc");
        pagerAdapter.addFragment(CategoryFactory.newInstance("elmi_mazhabi") , "\u0639\u0644\u0645\u06cc \u0645\u0630\u0647\u0628\u06cc");
        pagerAdapter.addFragment(CategoryFactory.newInstance("khabari") , "\u062e\u0628\u0631\u06cc");
        pagerAdapter.addFragment(CategoryFactory.newInstance("sargarmi_varzesh") , "\u0633\u0631\u06af\u0631\u0645\u06cc \u0648 \u0648\u0631\u0632\u0634");
        pagerAdapter.addFragment(CategoryFactory.newInstance("ironstani") , "\u0627\u0633\u062a\u0627\u0646\u06cc");
        pagerAdapter.addFragment(CategoryFactory.newInstance("sarasari") , "\u0633\u0631\u0627\u0633\u0631\u06cc");

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // Index 5 is the sixth and last tab added, "sarasari", so the screen opens on it; this
        // must follow setupWithViewPager, which creates the tabs.
        tabLayout.getTabAt(5).select();
        applyTabTypeface();
    }

    /**
     * Walks TabLayout's view tree: child 0 is the strip holding one view per tab, and any TextView
     * inside a tab gets the "sans.ttf" asset font; it relies on the tabs already existing, so it
     * runs after setupWithViewPager.
     */
    private void applyTabTypeface()
    {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "sans.ttf"), Typeface.NORMAL);
                }
            }
        }
    }
    //endregion
    //region copy/decrypt files code
    private void copyAssets() {

        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // list("") returns the names at the asset root; on IOException files stays null and
            // the method returns before copying or decrypting, though the storage directory is
            // still created.
            files = assetManager.list("");
        } catch (IOException e) {

        }

        //check if folder exists
        if (!getStorageDir().exists())
            getStorageDir().mkdir();

        if(files == null) return;

        for(String filename : files)
        {
            //only get crypto files
            //files extension should be .dec
            if(!filename.endsWith(".dec"))
                continue;

            InputStream in = null;
            OutputStream out = null;
            try
            {
                in = assetManager.open(filename);
                // An existing file of the same name is overwritten, because FileOutputStream
                // truncates it.
                File outFile = new File(getStorageDir(), filename);
                out = new FileOutputStream(outFile);
                copyStream(in, out);
            }
            catch (IOException e)
            {

            }
            finally
            {
                // Each stream is closed separately with its own catch, so a failed close of one
                // does not skip the other; a failed copy is not reported and whatever was written
                // stays in the directory.
                if (in != null)
                {
                    try {
                        in.close();
                    } catch (IOException e) {

                    }
                }
                if (out != null)
                {
                    try {
                        out.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

        // Runs after the loop so every .dec file is in the directory before decryption starts.
        decryptDataFiles();
    }

    //after copy files
    //we decrypt them
    private void decryptDataFiles()
    {
        //foreach files in data dir
        for(File file : getStorageDir().listFiles())
        {
            // Files decrypted by an earlier pass are already .json and are left as they are.
            if(!file.getName().endsWith(".dec"))
                continue;
            // The .dec file is deleted only after decrypt returns; on CryptoException it stays in
            // the directory and is processed again on the next pass.
            try{
                //replace .dec extension to .json
                String newPath = file.getAbsolutePath().replace("dec" , "json");
                // newPath swaps "dec" for "json" in the absolute path, e.g. a/b/list.dec becomes
                // a/b/list.json; decryption uses the fixed key string given here.
                FileCrypto.decrypt("PLACEHOLDER_KEY!" , file , new File(newPath));
                //remove .dec files
                file.delete();
            } catch (CryptoException e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * getDir creates the app-private "datas" directory when it does not exist and returns it.
     */
    private File getStorageDir()
    {
        //get data directory
        //this is app dir that data files store here
        return new ContextWrapper(getApplicationContext()).getDir("datas", Context.MODE_PRIVATE);
    }
    //endregion
    //region Override activity life cycle methods
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //pushe initialize
        Pushe.initialize(MainActivity.this, true);

        // Copy and decrypt run synchronously on the main thread before the views are set up.
        copyAssets();
        copyPending = false;

        tabLayout = findViewById(R.id.MainTabLayout);
        viewPager = findViewById(R.id.MainViewPager);

        //make tab layouts
        setupTabs();

        mahvareButton = findViewById(R.id.BtnMahvare);
        // The positive button opens the fixed link through openInTelegram; the negative button
        // passes null, so it only closes the dialog.
        mahvareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                //ask from user to buy mahvaere subscribe
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage("قیمت 10 هزار تومان\n" +
                                "برای خرید ماهواره جیبی به اکانت پشتیبان ما وصل خواهید شد\n" +
                                "سپس بعد از خرید ، نسخه کامل در اختیار شما قرار خواهد گرفت!")
                        .setIcon(R.drawable.ic_live_tv_black_24dp)
                        .setNegativeButton("انصراف" , null)
                        .setPositiveButton("خرید", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                openInTelegram("http://telegram.me/example_account");
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void onPause()
    {
        // Removes the whole directory, both .dec and .json files, each time the activity leaves
        // the foreground; onResume recreates them.
        deleteRecursive(getStorageDir());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate this is always false, so every resume, including the first, copies and
        // decrypts again.
        if(!copyPending)
            copyAssets();
    }
    //endregion
}
