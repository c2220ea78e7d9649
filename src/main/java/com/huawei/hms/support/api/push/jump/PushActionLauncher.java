package com.huawei.hms.support.api.push.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.hms.support.log.a_2;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public class PushActionLauncher
{
    private static final String[] allowedHosts;
    private Context context;
    private com.huawei.hms.support.api.push.a.b.a message;

    static
    {
        allowedHosts = new String[] {
            StringDecryptor.decode(""), StringDecryptor.decode(""), 
            StringDecryptor.decode(""), StringDecryptor.decode(""), 
            StringDecryptor.decode(""), StringDecryptor.decode("")
        };
    }

    public PushActionLauncher(Context context1, com.huawei.hms.support.api.push.a.b.a pushmessage)
    {
        context = context1;
        message = pushmessage;
    }

    public static boolean isAllowedHost(String s)
    {
        int i = 0;
        do
        {
            if(i >= allowedHosts.length)
            {
                return false;
            }
            if(allowedHosts[i].equals(s))
            {
                return true;
            }
            i++;
        } while(true);
    }

    public void launch()
    {
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if(context != null && message != null)
        {
            if(StringDecryptor.decode("").equals(message.k()))
            {
                launchIfInstalled();
            } else
            if(StringDecryptor.decode("").equals(message.k()))
            {
                startAppByPackage();
            } else
            if(StringDecryptor.decode("").equals(message.k()))
            {
                startComponentIntent();
            } else
            if(StringDecryptor.decode("").equals(message.k()))
            {
                startBrowser();
            } else
            if(StringDecryptor.decode("").equals(message.k()))
            {
                a_2.c(StringDecryptor.decode(""), (new StringBuilder()).append(message.k()).append(StringDecryptor.decode("")).toString());
            } else
            if(StringDecryptor.decode("").equals(message.k()))
            {
                a_2.c(StringDecryptor.decode(""), (new StringBuilder()).append(message.k()).append(StringDecryptor.decode("")).toString());
            } else
            {
                a_2.a(StringDecryptor.decode(""), (new StringBuilder()).append(message.k()).append(StringDecryptor.decode("")).toString());
            }
            return;
        } else
        {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
    }

    private void startBrowser()
    {
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try
        {
            context.startActivity((new Intent()).setAction(StringDecryptor.decode("")).setData(Uri.parse((new StringBuilder()).append(StringDecryptor.decode("")).append(message.o()).toString())).setFlags(0x10000000));
            return;
        }
        catch(Exception exception)
        {
            a_2.a(StringDecryptor.decode(""), exception.toString(), exception);
        }
    }

    private void startComponentIntent()
    {
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try
        {
            if(message.p() == null)
            {
                return;
            }
            context.startActivity((new Intent()).setAction(StringDecryptor.decode("")).setFlags(0x10000000).setData(Uri.fromParts(StringDecryptor.decode(""), message.p(), null)).putExtra(StringDecryptor.decode(""), message.q()).putExtra(StringDecryptor.decode(""), message.r()).setPackage(StringDecryptor.decode("")));
            return;
        }
        catch(Exception exception)
        {
            a_2.a(StringDecryptor.decode(""), exception.toString(), exception);
        }
    }

    private void launchIfInstalled()
    {
        try
        {
            a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(message.s()).append(StringDecryptor.decode("")).append(message.g()).toString());
            if(com.huawei.hms.support.api.push.util.PackageUtils.isAppInstalled(context, message.s()))
            {
                startAppByPackage();
                return;
            } else
            {
                a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(message.s()).append(StringDecryptor.decode("")).append(message.g()).toString());
                tryResolveAndStart();
                return;
            }
        }
        catch(Exception exception)
        {
            a_2.d(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(exception.toString()).toString());
        }
    }

    // Drops the query parameters that start with the filtered prefixes.
    private String stripQueryParams(String s)
    {
        try
        {
            int i = s.indexOf(63);
            if(i == -1)
            {
                return s;
            }
            String as[] = s.substring(i + 1).split(StringDecryptor.decode(""));
            List list = new ArrayList();
            int j = as.length;
            int k = 0;
            while(k < j) 
            {
                String s2 = as[k];
                if(!s2.startsWith(StringDecryptor.decode("")) && !s2.startsWith(StringDecryptor.decode("")))
                {
                    list.add(s2);
                }
                k++;
            }
            StringBuilder stringbuilder = new StringBuilder();
            int l = list.size();
            for(int i1 = 0; i1 < l; i1++)
            {
                stringbuilder.append((String)list.get(i1));
                if(i1 < list.size() - 1)
                {
                    stringbuilder.append(StringDecryptor.decode(""));
                }
            }

            String s1;
            if(list.size() == 0)
            {
                s1 = s.substring(0, i);
            } else
            {
                s1 = (new StringBuilder()).append(s.substring(0, i + 1)).append(stringbuilder.toString()).toString();
            }
            a_2.a(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(s1).toString());
            return s1;
        }
        catch(RuntimeException runtimeexception)
        {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return s;
        }
        catch(Exception exception)
        {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return s;
        }
    }

    private void tryResolveAndStart()
    {
        try
        {
            StringBuilder stringbuilder = new StringBuilder();
            if(!TextUtils.isEmpty(message.g()))
            {
                stringbuilder.append(StringDecryptor.decode(""));
                stringbuilder.append(Uri.encode(stripQueryParams(message.g())));
            }
            String s = (new StringBuilder()).append(StringDecryptor.decode("")).append(message.s()).append(stringbuilder).toString();
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setData(Uri.parse(s));
            intent.setPackage(StringDecryptor.decode(""));
            Intent intent1 = new Intent(StringDecryptor.decode(""));
            intent1.setData(Uri.parse(s));
            intent1.setPackage(StringDecryptor.decode(""));
            if(com.huawei.hms.support.api.push.util.PackageUtils.isIntentHandledBy(context, StringDecryptor.decode(""), intent1))
            {
                intent1.setFlags(0x18000000);
                a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(intent1.toURI()).toString());
                context.startActivity(intent1);
            } else
            if(com.huawei.hms.support.api.push.util.PackageUtils.isIntentHandledBy(context, StringDecryptor.decode(""), intent))
            {
                intent.setFlags(0x18000000);
                a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(intent.toURI()).toString());
                context.startActivity(intent);
            } else
            {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                openFallbackUrl();
            }
        }
        catch(Exception exception)
        {
            a_2.d(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(exception).toString());
            return;
        }
    }

    private void openFallbackUrl()
    {
        String s = "";
        String s1 = "";
        try
        {
            Uri uri = Uri.parse(Uri.decode(message.g()));
            try
            {
                s1 = uri.getQueryParameter(StringDecryptor.decode(""));
            }
            catch(Exception e)
            {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                s1 = "";
            }
            try
            {
                s = uri.getQueryParameter(StringDecryptor.decode(""));
            }
            catch(Exception e)
            {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
        catch(RuntimeException e)
        {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        catch(Exception e)
        {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        String s2;
        if(!com.huawei.hms.support.api.push.b.a.a.a.c() || !com.huawei.hms.support.api.push.b.a.a.a.d())
        {
            a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(s).toString());
            s2 = Uri.decode(s);
            if(!URLUtil.isValidUrl(s2))
            {
                s2 = (new StringBuilder()).append(StringDecryptor.decode("")).append(message.s()).toString();
            }
        } else
        {
            a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(s1).toString());
            s2 = Uri.decode(s1);
            if(!URLUtil.isValidUrl(s2))
            {
                s2 = StringDecryptor.decode("");
            }
        }
        a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(s2).toString());
        com.huawei.hms.support.api.push.util.PackageUtils.startActivityForUri(context, s2);
    }

    private void startAppByPackage()
    {
        a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try
        {
            a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(message.s()).append(StringDecryptor.decode("")).append(message.g()).toString());
            Intent intent = com.huawei.hms.support.api.push.util.PackageUtils.getLaunchIntent(context, message.s());
            String s = message.g();
            boolean flag = false;
            if(s != null)
            {
                try
                {
                    Intent intent1 = Intent.parseUri(message.g(), 0);
                    intent1.setSelector(null);
                    intent1.setFlags(intent1.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    if(intent1.getComponent() != null && !intent1.getComponent().getPackageName().equals(message.s()))
                    {
                        intent1.setComponent(null);
                    }
                    intent1.setPackage(message.s());
                    a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(intent1.toURI()).toString());
                    flag = com.huawei.hms.support.api.push.util.PackageUtils.isIntentHandledBy(context, message.s(), intent1);
                    if(flag)
                    {
                        intent = intent1;
                    }
                }
                catch(RuntimeException runtimeexception)
                {
                    a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                catch(Exception exception)
                {
                    a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            } else
            {
                if(message.t() != null)
                {
                    Intent intent1 = new Intent(message.t());
                    if(com.huawei.hms.support.api.push.util.PackageUtils.isIntentHandledBy(context, message.s(), intent1))
                    {
                        intent = intent1;
                    }
                }
                intent.setPackage(message.s());
            }
            if(intent == null)
            {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            if(!com.huawei.hms.support.api.push.util.PackageUtils.isIntentSafe(context, intent))
            {
                a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            if(flag)
            {
                intent.addFlags(0x10000000);
            } else
            {
                intent.setFlags(0x30020000);
            }
            a_2.b(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(intent.toURI()).toString());
            context.startActivity(intent);
        }
        catch(RuntimeException runtimeexception1)
        {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        catch(Exception exception1)
        {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }
}
