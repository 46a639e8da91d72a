package com.torvenix.downframework.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 命令行命令
 */
public class ShellUtils {

    public static final String SU_COMMAND = "su";
    public static final String SH_COMMAND = "sh";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String NEWLINE = "\n";

    /**
     * 运行命令代码
     */
    public static CommandResult runCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, "", "输入命令为空");
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder errorMsg = null;
        StringBuilder successMsg = null;
        DataOutputStream os = null;

        try {
            process = Runtime.getRuntime().exec(isRoot ? SU_COMMAND : SH_COMMAND);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) continue;

                os.write(command.getBytes());
                os.writeBytes(NEWLINE);
                os.flush();
            }
            os.writeBytes(EXIT_COMMAND);
            os.flush();

            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String str;
                while ((str = successResult.readLine()) != null) {
                    successMsg.append(str + NEWLINE);
                }
                LogUtil.logInfo("successResult " + successMsg);

                str = errorResult.readLine();
                if (str != null) {
                    errorMsg.append(str);
                    LogUtil.logInfo("errorResult " + str);
                }
                result = process.waitFor();
            } else {
                errorResult = null;
                successResult = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (process != null && isNeedResultMsg) {
                process.destroy();
            }
        }

        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    public static class CommandResult {
        public int result;
        public String errorMsg;
        public String successMsg;

        public CommandResult(int result) {
            this.result = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CommandResult [result=" + result
                    + ", successMsg=" + successMsg
                    + ", errorMsg=" + errorMsg
                    + "]";
        }
    }
}
