/*
 * Builds two HTML pages from the file names in one directory: index.html with one row per talk
 * linking its .mp3 recording and .txt notes, and print.html listing only the recordings, numbered.
 * main checks that the single argument is a directory, stores it in the static path and calls
 * runme. runme sorts the listing, writes both page headers, pairs each recording with a notes file
 * of the same stem, and passes every entry to write, which splits the name into date, speaker and
 * title. Both pages build up in StringBuffers and are saved to path only at the end.
 */
package oit.util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public class HtmlFromDirListing 
{
    /**
     * Words that, as the third token of a name, do not make the first two tokens a speaker; every
     * constructor call adds the same entries again, which the set absorbs.
     */
    private static Set speakerExclusions = new HashSet();
    
    private static final String NL = "\n";
    /**
     * Directory whose listing becomes the table rows; main passes the same directory it stores in
     * path.
     */
    private File f;
    /**
     * Print page (print.html): header, one numbered row per recording, then the tail.
     */
    private StringBuffer prntver = new StringBuffer();
    /**
     * Main page (index.html): header with links, one row per recording or notes entry, then the
     * tail.
     */
    private StringBuffer htmlver = new StringBuffer();
    /**
     * Number shown on the next print row; starts at 1 and rises only when a row with a recording
     * is written, so notes-only entries leave no gaps.
     */
    private int writtenmp3counter = 1;
    /**
     * Output directory, set by main before the constructor runs; runme saves both pages there.
     */
    private static File path;
    
    public HtmlFromDirListing(File f)
    {
        this.f = f;
        speakerExclusions.add("Království");
        speakerExclusions.add("Bůh");
        speakerExclusions.add("Boha");
        speakerExclusions.add("Boží");
        speakerExclusions.add("Božího");
        speakerExclusions.add("Jehova");
        speakerExclusions.add("Jehovy");
        speakerExclusions.add("Jehovu");
        speakerExclusions.add("Jehovovi");
        speakerExclusions.add("Satan");
        speakerExclusions.add("Satana");
        speakerExclusions.add("Ježíš");
        speakerExclusions.add("Ježíše");
        speakerExclusions.add("Ježíšovi");
        speakerExclusions.add("Kristus");
        speakerExclusions.add("Krista");
        speakerExclusions.add("Kristovi");
    }

    private void appendlineHtml(String s)
    {
        htmlver.append(s);
        htmlver.append(NL);
    }

    private void appendlinePrnt(String s)
    {
        prntver.append(s);
        prntver.append(NL);
    }
    
    /**
     * Parses a stem of the form date, speaker, title and adds one row to the main page and, when
     * mp3 is true, one to the print page. The first eight characters must be digits YYYYMMDD and
     * at least three tokens must follow the date token, else substring, parseByte or nextToken
     * throws. Example: "19970305 Aa Bb Cc dd (ot)" gives date "5.3.1997", speaker "Aa Bb" because
     * Cc starts uppercase and is not excluded, and title " Cc dd?".
     */
    private void write(String stem, boolean mp3, boolean txt)
    {
        String year = stem.substring(0, 4);
        // Going through Byte drops the leading zero, so "03" becomes "3".
        String month = Byte.toString(Byte.parseByte(stem.substring(4, 6)));
        String day = Byte.toString(Byte.parseByte(stem.substring(6, 8)));
        String date = day+"."+month+"."+year;
        StringTokenizer s = new StringTokenizer(stem);
        /* First token is the date, already parsed above, and will be ignored. */
        s.nextToken();
        String firstToken = s.nextToken();
        String secondToken = s.nextToken();
        String thirdToken = s.nextToken();
        String speaker = firstToken;
        StringBuffer nazev = new StringBuffer();
        // An uppercase third token that is not excluded is taken as the start of the title, so the
        // second token is the speaker's second name; otherwise the speaker is one token and the
        // second token opens the title.
        if (Character.isUpperCase(thirdToken.charAt(0)) && 
            !speakerExclusions.contains(thirdToken))
        {
            speaker = speaker + " " + secondToken;
        }
        else
        {
            nazev.append(secondToken);
        }
        // In the two-token speaker case the title therefore begins with this space.
        nazev.append(" ");
        nazev.append(thirdToken);
        while (s.hasMoreTokens())
        {
            String token = s.nextToken();
            // The token "(ot)" becomes a question mark attached to the previous word, with no
            // space.
            if (token.equals("(ot)"))
            {
                nazev.append("?");
            }
            else
            {
                nazev.append(" ");
                nazev.append(token);
            }
        }
        appendlineHtml("    <tr>");
        appendlineHtml("      <td>"+date+"</td>");
        appendlineHtml("      <td class='nazev'>"+nazev.toString()+"</span></td>");
        appendlineHtml("      <td>"+speaker+"</td>");
        appendlineHtml("      <td>");
        // Only entries with a recording reach the print page and use up a number.
        if (mp3)
        {
            appendlineHtml("        <a href='"+stem+".mp3'><img src='../../support/html/reco.gif' alt='nahrávka' border='0'/></a>");
            appendlinePrnt("    <tr>");
            appendlinePrnt("      <td align='right'>"+Integer.toString(writtenmp3counter++)+".&nbsp&nbsp</td>");
            appendlinePrnt("      <td><b>"+nazev.toString()+"</b></td>");
            appendlinePrnt("      <td>"+speaker+"</td>");
            appendlinePrnt("    </tr>");
        }
        if (txt)
        {
            appendlineHtml("        <a href='"+stem+".txt' target='new'><img src='../../support/html/note.gif' alt='poznámky' border='0'/></a>");
        }
        appendlineHtml("      </td>");
        appendlineHtml("    </tr>");
    }

    /**
     * Drops the last four characters, which removes a ".mp3" or ".txt" extension.
     */
    private void write(File f, boolean mp3, boolean txt)
    {
        String stem = f.getName();
        stem = stem.substring(0, stem.length() - 4);
        write(stem, mp3, txt);
    }
        
    /**
     * Reads the directory once and fills both buffers in order: headers, body rows, tails, then
     * saves both pages. The buffers and counter are never reset, so a second call on one instance
     * would append a second copy.
     */
    private void runme()
    {
        File[] files = f.listFiles();
        // listFiles gives no order: sorted by name, a recording comes right before its notes.
        Arrays.sort(files);
        String cover = null;
        // Only the first entry whose name starts with "cover" is linked, in name order.
        for (File x : files)
        {
            String xn = x.getName();
            if (xn.startsWith("cover"))
            {
                cover = xn;
                break;
            }
        }
        appendlineHtml("<html>");
        appendlineHtml("<head>");
        appendlineHtml("   <META HTTP-EQUIV='CONTENT-TYPE' CONTENT='text/html; charset=windows-1250'>");
        appendlineHtml("   <title>Veřejné přednášky</title>");
        appendlineHtml("   <link href='../../support/html/default.css' rel='stylesheet' type='text/css'>");
        appendlineHtml("</head>");
        appendlineHtml("<body>");
        appendlineHtml("<br/>");
        appendlineHtml("<br/>");
        appendlineHtml("<br/>");
        appendlineHtml("<table width='700' cellspacing='5' cellpadding='3' border='0' align='center'>");
        appendlineHtml("  <tbody align='center'>");
        appendlineHtml("    <tr>");
        appendlineHtml("      <td valign='middle' colspan='4'>");
        appendlineHtml("        <table width='100%' height='250' cellspacing='0' cellpadding='0' border='0'>");
        appendlineHtml("          <tbody>");
        appendlineHtml("            <tr>");
        appendlineHtml("              <td width='250' align='right'>");
        appendlineHtml("                <img src='../../support/html/logo.png'/>");
        appendlineHtml("              </td>");
        appendlineHtml("              <td align='center'>");
        appendlineHtml("                <B><font size='6'>Veřejné přednášky<br/>!!!!---(1)---!!!<font/></B><br/>");
        appendlineHtml("                <B><font size='4'><br/>!!!!--- 1q/1997 - 3q/2002 ----!!!!<font/></B><br/>");
        appendlineHtml("                <B><font size='4'>Chrudim<font/></B><br/>");
        appendlineHtml("              </td>");
        appendlineHtml("              <td width='250' align='center'>");
        appendlineHtml("                <B><font size='4'><a href='.' target='new'>data</a><font/></B><br/>");
        // The cover link is added only when such a file was found.
        if (cover != null)
        {
            appendlineHtml("                <B><font size='4'><a href='"+cover+"'>obal</a><font/></B><br/>");
        }
        appendlineHtml("                <B><font size='4'><a href='print.html' target='new'>tisk</a><font/></B><br/>");
        appendlineHtml("              </td>");
        appendlineHtml("            </tr>");
        appendlineHtml("          </tbody>");
        appendlineHtml("        </table>");
        appendlineHtml("      </td>");
        appendlineHtml("    </tr>");
        appendlinePrnt("<html>");
        appendlinePrnt("<head>");
        appendlinePrnt("   <META HTTP-EQUIV='CONTENT-TYPE' CONTENT='text/html; charset=windows-1250'>");
        appendlinePrnt("   <title>Veřejné přednášky</title>");
        appendlinePrnt("</head>");
        appendlinePrnt("<body>");
        appendlinePrnt("<table width='440' cellspacing='0' cellpadding='0' border='0' align='center'>");
        appendlinePrnt("  <tbody align='center'>");
        appendlinePrnt("    <tr>");
        appendlinePrnt("      <td valign='middle' colspan='4'>");
        appendlinePrnt("        <table width='100%' height='100%' cellspacing='0' cellpadding='0' border='0'>");
        appendlinePrnt("          <tbody>");
        appendlinePrnt("            <tr>");
        appendlinePrnt("              <td width='100' align='right'>");
        appendlinePrnt("                <img src='../../support/html/logo.png' height='70' width='90'/>");
        appendlinePrnt("              </td>");
        appendlinePrnt("              <td align='center'>");
        appendlinePrnt("                <B><font size='5'>Veřejné přednášky<br/>!!!!---(1)---!!!<font/></B><br/>");
        appendlinePrnt("              </td>");
        appendlinePrnt("              <td width='100' align='right'>");
        appendlinePrnt("                <img src='../../support/html/logo.png' height='70' width='90'/>");
        appendlinePrnt("              </td>");
        appendlinePrnt("            </tr>");
        appendlinePrnt("            <tr>");
        appendlinePrnt("              <td height='10'/>");
        appendlinePrnt("            </tr>");
        appendlinePrnt("          </tbody>");
        appendlinePrnt("        </table>");
        appendlinePrnt("      </td>");
        appendlinePrnt("    </tr>");
        // write body: pair each recording with its notes file of the same stem
        File lastMp3 = null;
        for (File x : files)
        {
            String curText = x.getName();
            // Any name containing ".mp3" counts, not only names ending in it; files matching
            // neither check are skipped here.
            if (curText.indexOf(".mp3") != -1)
            {
                // A new recording arriving while one is pending means the pending one has no
                // notes, so it is written alone first.
                if (lastMp3 != null)
                {
                    write(lastMp3, true, false);
                }
                lastMp3 = x;
            }
            if (curText.indexOf(".txt") != -1)
            {
                // Example in sorted order: "A.mp3", "A.txt", "B.txt" gives one row for A with both
                // links and a notes-only row for B; "A.mp3", "B.txt" gives A recording-only, then
                // B notes-only.
                String lastText = lastMp3 == null ? null : lastMp3.getName();
                String curStem = curText.substring(0, curText.length() - 4);
                String lastStem = lastText == null ? null : lastText.substring(0, lastText.length() - 4);
                if (lastMp3 != null)
                {
                    if (curStem.equals(lastStem))
                    {
                        write(curStem, true, true);
                    }
                    else
                    {
                        write(lastStem, true, false);
                        write(curStem, false, true);
                    }
                }
                else
                {
                    write(curStem, false, true);
                }
                // Cleared in every branch so the recording just handled is not written again by
                // the next recording or after the loop.
                lastMp3 = null;
            }
        }
        // Writes a recording that came last or was followed only by files that are neither
        // recordings nor notes.
        if (lastMp3 != null)
        {
            write(lastMp3, true, false);
        }
        // write tail
        appendlineHtml("  </tbody>");
        appendlineHtml("</table>");
        appendlineHtml("</body></html>");
        appendlineHtml("<br/>");
        appendlineHtml("<br/>");
        appendlineHtml("<br/>");
        appendlinePrnt("  </tbody>");
        appendlinePrnt("</table>");
        appendlinePrnt("</body></html>");
        appendlinePrnt("<br/>");
        appendlinePrnt("<br/>");
        appendlinePrnt("<br/>");
        try
        {
            // Save failures are only printed, so the program still exits normally.
            FileUtils.saveTextFile(new File(path.toString()+File.separator+"index.html"), htmlver.toString());
            FileUtils.saveTextFile(new File(path.toString()+File.separator+"print.html"), prntver.toString());
        }
        catch(Exception e)
        {
            System.err.println(e.toString());
        }
    }
    
    /**
     * Requires exactly one argument naming an existing directory; anything else throws
     * UnsupportedOperationException before any output is built.
     */
    public static void main(String args[]) 
    {
        if (args.length != 1)
        {
            throw new UnsupportedOperationException("parameter 0 must be directory!");
        }
        String paths = args[0];
        // Must be set here, before runme, because the save step reads it.
        path = new File(paths);
        if (!path.isDirectory())
        {
            throw new UnsupportedOperationException("parameter 0 must be directory!");
        }
        new HtmlFromDirListing(path).runme();
    }
}
