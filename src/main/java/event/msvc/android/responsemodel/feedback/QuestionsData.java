/*
 * Holds one question of a questionnaire: its numeric id, its text, a type string, an int view
 * setting and its answer options as OptionData, whose ratings a screen can set on each option.
 */
package event.msvc.android.responsemodel.feedback;

import event.msvc.android.responsemodel.others.OptionData;
import java.util.List;

public class QuestionsData {

    private int qqId;
    private String question;
    private String questionType;
    private int questionView;
    private List<OptionData> optionData;

    public int getQqId() {
        return qqId;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public int getQuestionView() {
        return questionView;
    }

    public List<OptionData> getOptionData() {
        return optionData;
    }
}
