/*
 * Reads a one-word-per-line list from the app asset SensitiveWord.txt and builds a character trie
 * from it in the public wordTree field, which stays null until loadWordTree runs. loadWordTree
 * reads the words into a set, then buildTrie replaces wordTree with nested maps whose Character
 * keys lead to child nodes and whose "isEnd" entry marks whether a word ends at that node.
 */
package app.util2;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {
  public static final String CHARSET_NAME = "UTF-8";
  public HashMap wordTree;

  /**
   * 读取敏感词库内容，将内容添加到set中
   */
  private Set<String> readWords(Resources resources) throws Exception {
    Set<String> wordSet = null;
    InputStream inputStream = resources.getAssets().open("SensitiveWord.txt");
    // 字节流转换成字符流
    InputStreamReader inputReader = new InputStreamReader(inputStream, CHARSET_NAME);
    try {
      wordSet = new HashSet<String>();
      // 用io来读取文件
      BufferedReader bufferedReader = new BufferedReader(inputReader);
      // 行数据
      String lineTxt = null;
      // 文件中是一个词一行的
      while ((lineTxt = bufferedReader.readLine()) != null) {
        // Only the first line is checked, since the set is empty only before the first add; a
        // leading U+FEFF byte order mark is stripped unless it is the whole line.
        if (wordSet.size() == 0) {
          // 第一次保存的时候注意特殊字符的处理**
          if (!lineTxt.trim().isEmpty() && lineTxt.trim().charAt(0) == '\ufeff'
              && lineTxt.length() > 1) {
            lineTxt = lineTxt.substring(1);
          }
        }
        wordSet.add(lineTxt);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // 关闭流
      inputReader.close();
    }
    return wordSet;
  }

  /**
   * 将敏感词库构造成-DFA算法模型
   */
  private void buildTrie(Set<String> wordList) {
    // Each call starts a new root, which gets no isEnd entry; for the words ab and abc, root maps
    // a to a node with isEnd 0, that maps b to a node with isEnd 1, and that maps c to a node with
    // isEnd 1.
    this.wordTree = new HashMap(wordList.size());
    for (String key : wordList) {
      Map now = this.wordTree;
      for (int i = 0; i < key.length(); i++) {
        //转换成char型
        char keyChar = key.charAt(i);
        //获取
        Object tempMap = now.get(keyChar);
        if (tempMap != null) {
          //如果存在该key，直接赋值
          now = (Map) tempMap;
        } else {
          //不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
          //设置标志位
          Map<String, String> newMap = new HashMap<>();
          newMap.put("isEnd", "0");
          //添加到集合
          now.put(keyChar, newMap);
          now = newMap;
        }
        //最后一个
        if (i == key.length() - 1) {
          // A node already created by a longer word is changed to 1 here, and 1 is never set back
          // to 0, because 0 is written only on new nodes.
          now.put("isEnd", "1");
        }
      }
    }
  }

  public Map loadWordTree(Resources resources) {
    try {
      buildTrie(readWords(resources));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // If opening the asset throws, buildTrie is skipped and wordTree keeps its previous value,
    // which is null on a first call.
    return this.wordTree;
  }
}
